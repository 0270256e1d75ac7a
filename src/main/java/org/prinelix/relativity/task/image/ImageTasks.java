/*
 * Resolves an image URL to a displayable file on a background task and reports it through
 * notifications. doInBackground first posts an ImageDrawablePreLoadNotification, then the base
 * class calls doTask. doTask reads the same imageUrl and callback entries from the parameter map
 * and resolves the URL through loadImageFromUrl into a DrawableMeta. Content URIs map to a file
 * path through MediaStore, http URLs are downloaded once into mirror storage under a name from
 * getKey and then reused, and other strings are taken as local paths. The result is returned
 * wrapped in an ImageDrawableNotification.
 */
package org.prinelix.relativity.task.image;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.prinelix.relativity.app.ActivityManager;
import org.prinelix.relativity.message.NotificationCenter;
import org.prinelix.relativity.message.receiver.image.ImageDrawableNotification;
import org.prinelix.relativity.message.receiver.image.ImageDrawablePreLoadNotification;
import org.prinelix.relativity.storage.Mirrors;
import org.prinelix.relativity.task.AbstractAsyncTask;
import org.prinelix.relativity.task.AbstractCallback;
import org.prinelix.relativity.util.AsyncImageLoader.DrawableMeta;
import org.prinelix.relativity.util.AsyncImageLoader.ImageCallback;
import org.prinelix.relativity.util.Md5;

public class ImageTasks extends AbstractAsyncTask<ImageDrawableNotification> {
    private static final String TAG = ImageTasks.class.getSimpleName();

    private ImageTasksCallback callback;

    public ImageTasks(ImageTasksCallback callback) {
        super(callback);
        setDialogable(false);
        this.callback = callback;
    }

    @Override
    protected ImageDrawableNotification doInBackground(Map<String, Object>... param) {
        String imageUrl = (String) param[0].get("imageUrl");
        ImageCallback imageCallback = ((ImageCallback) param[0].get("callback"));
        NotificationCenter.sendNotification(
                new ImageDrawablePreLoadNotification(
                        imageCallback,
                        imageUrl
                )
        );

        // The base implementation opens the channel, calls doTask and records any exception from
        // loading as a task failure.
        return super.doInBackground(param);
    }

    @Override
    protected ImageDrawableNotification doTask(Map<String, Object> param) {
        String imageUrl = (String) param.get("imageUrl");
        ImageCallback imageCallback = ((ImageCallback) param.get("callback"));
        // The target size comes from the ImageCallback and is only stored in the DrawableMeta; no
        // resizing happens here.
        DrawableMeta drawableMeta = loadImageFromUrl(imageUrl, imageCallback.getImageMeasureWidth(), imageCallback.getImageMeasureHeight());
        return new ImageDrawableNotification(imageCallback, drawableMeta, imageUrl);
    }

    @Override
    public void doSuccess(ImageDrawableNotification imageDrawableNotification) {
        callback.doSuccess(imageDrawableNotification);
    }

    /**
     * Joins the storage directory and a cached file name, so a name from getKey resolves to a file
     * inside that directory.
     */
    private String getFilePath(String filename) {
        return
                Mirrors.getStoragePath() + File.separator
                        + filename;
    }

    /**
     * Blank or null URLs give null. Only the scheme is matched regardless of case; the URL itself
     * is used as given. Three cases: "content:" resolves through MediaStore, "http" (and "https")
     * downloads or reuses a cached file, and anything else is taken as a local path.
     */
    public DrawableMeta loadImageFromUrl(String url, int imageMeasureWidth, int imageMeasureHeight) {
        DrawableMeta drawable = null;

        if(url == null || url.trim().length() == 0) {
            return null;
        }
        String lowerUrl = url.toLowerCase();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // Finds the file behind a content URI by querying its DATA column and reading the first
        // row.
        if(lowerUrl.startsWith("content:")) {
            ActivityManager.getRootFragmentActivity().getContentResolver();
            Uri originalUri = Uri.parse(url);
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor managedCursor = ActivityManager.getRootFragmentActivity().managedQuery(originalUri, proj, null, null, null);
            int column_index = managedCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            managedCursor.moveToFirst();
            String loadedImagePath = managedCursor.getString(column_index);
            drawable = new DrawableMeta(url, loadedImagePath, imageMeasureWidth, imageMeasureHeight);
            return drawable;
        }
        // The storage listing is searched for a file named by getKey, so a URL that was already
        // downloaded is served from disk without any request.
        if(lowerUrl.startsWith("http")) {
            String filename = null;
            try {
                String encryptFilename = getKey(url);
                String[] fileList = Mirrors.fileList();
                for(String f : fileList) {
                    if(f.equals(encryptFilename)) {
                        drawable = new DrawableMeta(url, getFilePath(f), imageMeasureWidth, imageMeasureHeight);
                        return drawable;
                    }
                }

                // 文件不存在
                HttpURLConnection conn = (HttpURLConnection) new URL(normalize(url)).openConnection();
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                int code = conn.getResponseCode();
                // Only a 200 response supplies a stream; otherwise inputStream stays null when it
                // reaches the decode below.
                if(code == HttpURLConnection.HTTP_OK) {
                    inputStream = conn.getInputStream();
                }

                Bitmap bd = BitmapFactory.decodeStream(inputStream);
                String type = url.substring(url.lastIndexOf(".") + 1);
                filename = encryptFilename;

                File file = new File(Mirrors.getStoragePath(), filename);
                // An existing file is left untouched; the bitmap is written, recycled and flushed
                // only when the file is new.
                if(!file.exists()) {
                    outputStream = new FileOutputStream(file);
                    if("png".equalsIgnoreCase(type)) {
                        bd.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
                    } else {
                        bd.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    }
                    bd.recycle();
                    outputStream.flush();
                }
                drawable = new DrawableMeta(url, getFilePath(filename), imageMeasureWidth, imageMeasureHeight);
            } catch(Exception e) {
                e.printStackTrace();
                try {
                    Mirrors.deleteFile(filename);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                throw new RuntimeException(e);
            } finally {
                //关闭流
                try {
                    if(outputStream != null) {
                        outputStream.close();
                    }
                } catch(Exception e) {

                }
                try {
                    if(inputStream != null) {
                        inputStream.close();
                    }
                } catch(Exception e) {

                }
            }
        } else {
            // Any other scheme or plain path is passed through as both source and file path.
            drawable = new DrawableMeta(url, url, imageMeasureWidth, imageMeasureHeight);
        }

        return drawable;
    }

    private static String normalize(String url) {
        // 增加时间戳参数，避免返回缓存中的图片
        long t = new Date().getTime();
        if(url.contains("?")) {
            return url + "&rl_" + t + "=" + t;
        } else {
            return url + "?rl_" + t + "=" + t;
        }
    }

    public String getKey(String url) {
        String fileKey;
        if(url.lastIndexOf(".") > url.lastIndexOf("/")) {
            fileKey = "ai-" + Md5.encrypt(url) + url.substring(url.lastIndexOf("."));
        } else {
            fileKey = "ai-" + Md5.encrypt(url);
        }
        return fileKey;
    }

    /**
     * Supplies the view an image is meant for and the width and height to measure it at.
     */
    public interface ImageSizer {
        ImageView getImageView();

        int getImageMeasureWidth();

        int getImageMeasureHeight();
    }

    /**
     * doSuccess and doStart must be implemented, while failures fall through to the empty
     * doException of AbstractCallback.
     */
    public static abstract class ImageTasksCallback extends AbstractCallback<ImageDrawableNotification> {
        @Override
        public abstract void doSuccess(ImageDrawableNotification imageDrawableNotification);
        public abstract void doStart();
    }
}
