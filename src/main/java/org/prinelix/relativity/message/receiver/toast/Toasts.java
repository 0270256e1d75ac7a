package org.prinelix.relativity.message.receiver.toast;

import org.prinelix.relativity.message.NotificationCenter;

/**
 * Shows a toast from any thread.
 */
public class Toasts {

    public static void show(String message) {
        NotificationCenter.sendNotification(new ToastShowNotification(message));
    }
}
