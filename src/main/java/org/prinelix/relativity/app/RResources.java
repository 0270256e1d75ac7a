package org.prinelix.relativity.app;

/**
 * Resources of the root activity.
 */
public class RResources {

    public static int getInteger(int id) {
        return ActivityManager.getRootFragmentActivity().getResources().getInteger(id);
    }
}
