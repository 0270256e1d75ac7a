/*
 * TOAST_SHOW message holding the text. Toasts.show sends it from any thread, and
 * DefaultToastShowReceiver shows it on the main thread.
 */
package org.prinelix.relativity.message.receiver.toast;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;

/**
 * Asks for a toast with this text.
 */
public class ToastShowNotification extends Notification {
    private final String message;

    public ToastShowNotification(String message) {
        super(ProtectedNotificationType.TOAST_SHOW);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
