package org.prinelix.relativity.app;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread after a delay; callable from any thread.
 */
public class RPostDelay {

    public interface Postable {
        void doPost();
    }

    public static void postDelayed(final Postable postable, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                postable.doPost();
            }
        }, ms);
    }
}
