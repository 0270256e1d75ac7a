/*
 * Receiver for TOAST_SHOW that reuses one Toast, replacing its text with each
 * ToastShowNotification's message before showing it.
 */
package org.prinelix.relativity.message.receiver.toast;

import android.widget.Toast;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;
import org.prinelix.relativity.message.Receiver;

/**
 * Shows the notification's text in its toast.
 */
public class DefaultToastShowReceiver implements Receiver {
    private final Toast toast;

    public DefaultToastShowReceiver(Toast toast) {
        this.toast = toast;
    }

    @Override
    public void handler(Notification message) {
        // Because all messages share this one Toast, each message overwrites the previous text.
        toast.setText(((ToastShowNotification) message).getMessage());
        toast.show();
    }

    @Override
    public int getNotificationType() {
        return ProtectedNotificationType.TOAST_SHOW;
    }
}
