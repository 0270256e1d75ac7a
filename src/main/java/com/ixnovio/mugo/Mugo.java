/*
 * Root activity: it registers itself with ActivityManager, adds receivers for tasks, dialogs,
 * toasts, fragments and signaling, ensures House holds a local user and opens the welcome page. It
 * then reports the device through RPC.appRegister and, when the local version code is below the
 * server minimum, offers an update. Accepting shows a progress dialog and starts a worker thread
 * that downloads into app-private storage, posting progress and completion to the handler, which
 * updates the bar and then launches the package installer. The uri, progressnumber and
 * isInterceptDownload fields are shared between that thread and the UI.
 */
package com.ixnovio.mugo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixnovio.mugo.message.SignalingReceiver;
import com.ixnovio.mugo.provider.network.whp.RPC;
import com.ixnovio.mugo.widget.Dialogs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.prinelix.relativity.app.ActivityManager;
import org.prinelix.relativity.app.PageSwitcher;
import org.prinelix.relativity.app.RFragmentActivity;
import org.prinelix.relativity.message.receiver.dialog.DefaultDialogHideReceiver;
import org.prinelix.relativity.message.receiver.dialog.DefaultDialogShowReceiver;
import org.prinelix.relativity.message.receiver.fragment.FragmentFinishReceiver;
import org.prinelix.relativity.message.receiver.image.DefaultImageDrawablePreLoadReceiver;
import org.prinelix.relativity.message.receiver.toast.DefaultToastShowReceiver;
import org.prinelix.relativity.storage.House;
import org.prinelix.relativity.task.AbstractCallback;
import org.prinelix.relativity.task.TaskFailReceiver;
import org.prinelix.relativity.task.TaskSuccessReceiver;
import org.prinelix.relativity.util.Packages;
import org.prinelix.relativity.widget.RDialog;
import org.prinelix.wormhole.whp.WHP;

public class Mugo extends RFragmentActivity {

    /**
     * Loading dialog shared by the show and hide receivers and dismissed in onDestroy.
     */
    private RDialog dialog;
    /**
     * Download address from the appRegister result; the download thread reads it, so it is set
     * before showDownloadDialog can run.
     */
    private String uri;
    private ProgressBar progressBar;
    /**
     * Percentage from 0 to 100, written by the download thread and read by the handler on message
     * 1.
     */
    private int progressnumber = 0;
    private AlertDialog downloadDialog;
    /**
     * Stop flag for the download loop, set by the cancel button or after a finished download.
     */
    private boolean isInterceptDownload = false;

    /**
     * Runs on the main thread, so the download thread's UI updates go through here: message 0
     * means the file is complete, hides the bar and starts the install; message 1 redraws the bar
     * from progressnumber.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                progressBar.setVisibility(View.INVISIBLE);
                readAndInstallAPK(Mugo.this);
                break;
            case 1:
                progressBar.setProgress(progressnumber);
                break;

            }
        }
    };

    /**
     * 读取并安装应用程序
     */
    private void readAndInstallAPK(Activity activity) {
        // Must match the name downloadApk writes with openFileOutput; if the file is absent,
        // nothing happens.
        File apkfile = new File(activity.getFilesDir(), "Mugo.apk");
        if (apkfile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This MIME type routes the view intent to the system package installer.
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mugo);

        // Registered first so later code, such as the version check, can reach this activity
        // through getRootFragmentActivity.
        ActivityManager.setRootFragmentActivity(this);

        dialog = Dialogs.createLoadingDialog(this);

        addReceiver(new TaskSuccessReceiver());
        addReceiver(new TaskFailReceiver());
        addReceiver(new DefaultImageDrawablePreLoadReceiver());
        addReceiver(new DefaultDialogShowReceiver(dialog));
        addReceiver(new DefaultDialogHideReceiver(dialog));
        addReceiver(new FragmentFinishReceiver());
        // One empty Toast is created here and handed to the toast receiver.
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        addReceiver(new DefaultToastShowReceiver(toast));
        addReceiver(new SignalingReceiver());


        // Seeds a default local user on first run so later reads of WAP.LocalUser find a value; an
        // existing user is left as is.
        if (House.get(WAP.LocalUser.class) == null) {
            House.save(WAP.LocalUser.getDefaultInstance());
        }
        PageSwitcher.goNoStackPage(PageFactory.getWelcomePage());

        // 上传App设备信息
        RPC.appRegister(new AbstractCallback<MIP.App>() {
            @Override
            public void doSuccess(MIP.App result) {
                // The version code is parsed as an int, so a non-numeric code throws; for example,
                // local 12 with versionMin 15 shows the prompt, while 15 or more shows nothing.
                int localVersion = Integer.valueOf(Packages.getVerCode(ActivityManager.getRootFragmentActivity()));
                uri = result.getUri(); // 下载地址
                String description = result.getDecription(); // 描述
                int versionMin = result.getVersionMin(); // 最小版本号
                String sdkVersion = result.getSdkVersion(); // sdkVersion
                String deviceToken = result.getDeviceToken(); // deviceToken
                if (localVersion < versionMin) {
                    // Confirm closes the prompt and starts the download; cancel only closes it,
                    // and the app goes on with the installed version.
                    new AlertDialog.Builder(Mugo.this).setIcon(R.drawable.ic_launcher).setTitle("更新提示")
                            .setMessage(description).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showDownloadDialog(Mugo.this);
                                }
                            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with PAY_SUCCESS_REQUEST_CODE stop here and never reach the superclass; all
        // others are forwarded.
        if (requestCode != Constants.PAY_SUCCESS_REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {

        // The loading dialog is dismissed before the window goes away, then appInvoke is sent with
        // a callback that ignores its result.
        dialog.dismiss();
        RPC.appInvoke(new AbstractCallback<WHP.Void>() {
            @Override
            public void doSuccess(WHP.Void result) {
            }
        });
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 下载进度框加载
     *
     * @param mugo
     */
    private void showDownloadDialog(Mugo mugo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本更新中...");
        // The bar is kept in a field so the handler can update it; inflating with a null root
        // works because the builder hosts the view.
        View v = LayoutInflater.from(this).inflate(R.layout.update_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.pb_update_progress);
        builder.setView(v);

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only sets the stop flag; the worker checks it at the end of each pass, so one
                // more chunk may still be written.
                isInterceptDownload = true;

            }
        });
        downloadDialog = builder.create();
        downloadDialog.show();
        // The download starts after progressBar is assigned, so the handler's progress updates
        // have a bar to write to.
        downloadApk(this);
    }

    /**
     * 下载应用程序
     */
    @SuppressLint({ "WorldReadableFiles" })
    private void downloadApk(final Activity activity) {
        // All network and file IO runs on this thread; results reach the UI only through
        // runOnUiThread or the handler.
        Thread downLoadThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // 判断SD卡
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    // 提示需在主线程中显示
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "没有SD卡", Toast.LENGTH_SHORT).show();
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("提示");
                            builder.setMessage("当前设备无SD卡，数据无法下载");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    });
                    return;
                } else {
                    try {
                        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
                        conn.connect();
                        // Content length comes from the response header and is -1 when the server
                        // sends none.
                        int length = conn.getContentLength();
                        System.out.println("length：" + length);
                        InputStream is = conn.getInputStream();
                        // Writes Mugo.apk in the app's files directory, the same file
                        // readAndInstallAPK opens; world-readable mode lets the installer read it.
                        FileOutputStream fos = activity.openFileOutput("Mugo.apk", Context.MODE_WORLD_READABLE);
                        int count = 0;
                        byte buf[] = new byte[1024];
                        // Each pass reads up to 1024 bytes, recomputes the percentage and posts
                        // message 1; for example, after 512 of 2048 bytes, progressnumber is (512
                        // / 2048) × 100 = 25.
                        do {
                            int numRead = is.read(buf);
                            count += numRead;
                            progressnumber = (int) (((float) count / length) * 100);
                            // 更新进度
                            handler.sendEmptyMessage(1);
                            // read returns -1 at end of stream, which ends the loop; the file is
                            // flushed and closed before message 0 is sent, so the installer opens
                            // a complete file.
                            if (numRead <= 0) {
                                fos.flush();
                                fos.close();
                                // 下载完成通知安装
                                handler.sendEmptyMessage(0);
                                downloadDialog.dismiss();
                                isInterceptDownload = true;
                                break;
                            }
                            fos.write(buf, 0, numRead);
                        } while (!isInterceptDownload); // 点击取消停止下载
                    } catch (MalformedURLException e) {
                        // On an error the stack trace is printed and the thread ends without
                        // sending message 0, so no install starts.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        downLoadThread.start();
    }
}
