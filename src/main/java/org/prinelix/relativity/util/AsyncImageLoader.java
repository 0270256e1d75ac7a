package org.prinelix.relativity.util;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.prinelix.relativity.message.receiver.image.ImageDrawableNotification;
import org.prinelix.relativity.task.image.ImageTasks;

/**
 * Loads images into ImageViews through ImageTasks, which caches remote images in Mirrors.
 * The ImageView's tag holds the url it wants now, so a recycled list row shows only its latest
 * image.
 */
public class AsyncImageLoader {
    private static final AsyncImageLoader instance = new AsyncImageLoader();

    private AsyncImageLoader() {
    }

    public static AsyncImageLoader getInstance() {
        return instance;
    }

    /**
     * Call on the main thread. The callback hears imagePreLoad, then imageLoaded, both on the
     * main thread.
     */
    public void loadDrawable(String url, ImageCallback callback) {
        callback.getImageView().setTag(url);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("imageUrl", url);
        map.put("callback", callback);
        new ImageTasks(new ImageTasks.ImageTasksCallback() {
            @Override
            public void doSuccess(ImageDrawableNotification n) {
                n.getCallback().imageLoaded(n.getDrawableMeta(), n.getUrl());
            }

            @Override
            public void doStart() {
            }
        }).doExecute(map);
    }

    public static class DrawableMeta {
        private final String url;
        private final String path;
        private final int width;
        private final int height;

        public DrawableMeta(String url, String path, int width, int height) {
            this.url = url;
            this.path = path;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The local file holding the image.
         */
        public String getPath() {
            return path;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public interface ImageCallback extends ImageTasks.ImageSizer {
        void imagePreLoad(String url);

        /**
         * meta is null for a blank url; a failed load calls nothing.
         */
        void imageLoaded(DrawableMeta meta, String url);
    }

    /**
     * Shows the image in one ImageView, if that view still wants the url.
     */
    public static class SimpleImageCallback implements ImageCallback {
        private final ImageView view;

        public SimpleImageCallback(ImageView view) {
            this.view = view;
        }

        @Override
        public ImageView getImageView() {
            return view;
        }

        @Override
        public int getImageMeasureWidth() {
            return view.getMeasuredWidth();
        }

        @Override
        public int getImageMeasureHeight() {
            return view.getMeasuredHeight();
        }

        @Override
        public void imagePreLoad(String url) {
            if (Objects.equals(url, view.getTag())) {
                view.setImageDrawable(null);
            }
        }

        @Override
        public void imageLoaded(DrawableMeta meta, String url) {
            if (meta != null && Objects.equals(url, view.getTag())) {
                view.setImageBitmap(BitmapFactory.decodeFile(meta.getPath()));
            }
        }
    }
}
