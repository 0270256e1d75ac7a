/*
 * Application entry that sets up shared services before any activity runs. It stores itself in a
 * static for getApp, initializes the notification center and storage identifier, installs a crash
 * handler that relaunches the Mugo activity, and builds and installs the global image loader
 * configuration. initImageLoader must run before ImageLoader.init because it fills the config
 * field that init reads.
 */
package com.ixnovio.mugo;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.prinelix.relativity.message.NotificationCenter;
import org.prinelix.relativity.plugin.uil.RelativityImageDownloader;
import org.prinelix.relativity.storage.Mirrors;

public class MApplication extends Application {

    private static final String TAG = "MUGO";
    private static final String DEFAULT_APP = "MUGO";
    private static final String DEFAULT_APP_SESSION = DEFAULT_APP + "-SESSION";

    private static MApplication app = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getApp returns this instance to any code run during the rest of
        // startup.
        app = this;


        NotificationCenter.init();
        // The storage identifier is the lowercased app name, "mugo".
        Mirrors.setStorageIdentifier(DEFAULT_APP.toLowerCase());

        // An uncaught exception on any thread is logged, then the Mugo activity is started in a
        // fresh task and this process is killed, so the app restarts at its root screen.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e(TAG, "app crashed", ex);
                Intent intent = new Intent(MApplication.this, Mugo.class);
                // NEW_TASK is required to start an activity from the Application context;
                // CLEAR_TASK with it removes the old back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        initImageLoader();
        ImageLoader.getInstance().init(config);

    }

    private ImageLoaderConfiguration config;

    private void initImageLoader() {

        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());

        // Default options for any display call that passes none: a loading placeholder, caching in
        // memory and on disk, and EXIF-based orientation.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .displayer(new RoundedBitmapDisplayer(1))
                .build();

        // FIFO serves image requests in the order they were queued, and HashCodeFileNameGenerator
        // names disk cache files by the URL's hash code; the imageDownloader set last,
        // RelativityImageDownloader, is the one the built configuration holds.
        config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(3) //线程优先级
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(10 * 1024 * 1024)
                .memoryCacheSizePercentage(20)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheSize(500 * 1024 * 1024)
                .diskCacheFileCount(1000)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(getApplicationContext()))
                .imageDownloader(new RelativityImageDownloader(getApplicationContext()))
                .defaultDisplayImageOptions(options)
                .build();
    }


    /**
     * Returns null if called before onCreate has run.
     */
    public static MApplication getApp(){
        return app;
    }
}
