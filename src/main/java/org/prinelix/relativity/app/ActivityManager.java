package org.prinelix.relativity.app;

/**
 * Holds the activity that pages, storage and channels work in.
 */
public class ActivityManager {

    private static RFragmentActivity root;

    public static void setRootFragmentActivity(RFragmentActivity activity) {
        root = activity;
    }

    public static RFragmentActivity getRootFragmentActivity() {
        return root;
    }
}
