package org.prinelix.relativity.storage;

import java.io.File;

import org.prinelix.relativity.app.ActivityManager;

/**
 * A folder in app-private storage, named by the storage identifier, that holds cached files
 * (e.g. downloaded images).
 */
public class Mirrors {
    private static String identifier;

    public static void setStorageIdentifier(String storageIdentifier) {
        identifier = storageIdentifier;
    }

    /**
     * The folder is made on first use.
     */
    public static String getStoragePath() {
        File dir = new File(ActivityManager.getRootFragmentActivity().getFilesDir(), identifier);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String[] fileList() {
        String[] names = new File(getStoragePath()).list();
        return names == null ? new String[0] : names;
    }

    public static boolean deleteFile(String name) {
        return new File(getStoragePath(), name).delete();
    }
}
