/*
 * Saves protobuf messages as app-private files through the root activity and reads them back with
 * the message class's static parseFrom(byte[]) method, called by reflection. Files are named
 * either from the message class name or by the caller. Every method except getFileName is static
 * synchronized on House, so reads, writes and deletes never interleave. All I/O errors are
 * swallowed: saves fail silently and reads return null.
 */
package org.prinelix.relativity.storage;

import android.content.Context;

import com.google.protobuf.MessageLite;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.prinelix.relativity.app.ActivityManager;

public class House {
    /**
     * MODE_PRIVATE without append truncates the file, so each save replaces the previous message
     * of that class.
     */
    public static synchronized void save(MessageLite message) {
        FileOutputStream fos = null;
        try {
            fos = ActivityManager.getRootFragmentActivity().openFileOutput(getFileName(message.getClass()), Context.MODE_PRIVATE);
            fos.write(message.toByteArray());
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns null when the file is absent, unreadable, or not parseable as clazz.
     */
    public static synchronized <T extends MessageLite> T get(Class<T> clazz) {
        FileInputStream fin = null;
        try {
            fin = ActivityManager.getRootFragmentActivity().openFileInput(getFileName(clazz));
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            // parseFrom is static, so the clazz passed as the invoke receiver is ignored. Any
            // generated message class provides this method.
            Method m = clazz.getMethod("parseFrom", new Class[]{byte[].class});
            return (T) m.invoke(clazz, new Object[]{buffer});
        } catch (Exception e) {
            return null;
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Uses the same file directory as the class-named variant, so a fileName equal to getFileName
     * of some class reads and writes the same file.
     */
    public static synchronized void save(String fileName, MessageLite message) {
        FileOutputStream fos = null;
        try {
            fos = ActivityManager.getRootFragmentActivity().openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(message.toByteArray());
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static synchronized <T extends MessageLite> T get(String fileName, Class<T> clazz) {
        FileInputStream fin = null;
        try {
            fin = ActivityManager.getRootFragmentActivity().openFileInput(fileName);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            Method m = clazz.getMethod("parseFrom", new Class[]{byte[].class});
            return (T) m.invoke(clazz, new Object[]{buffer});
        } catch (Exception e) {
            return null;
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Deleting a file that does not exist does nothing.
     */
    public static synchronized void remove(String fileName) {
        ActivityManager.getRootFragmentActivity().deleteFile(fileName);
    }

    /**
     * The pattern is a regex, so $ has to be escaped. Nested class a.b.Outer$Inner maps to file
     * "a.b.Outer_Inner".
     */
    public static String getFileName(Class clazz) {
        return clazz.getName().replaceAll("\\$", "_");
    }
}
