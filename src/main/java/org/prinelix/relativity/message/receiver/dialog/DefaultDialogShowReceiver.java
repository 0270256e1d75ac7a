/*
 * Receiver for DIALOG_SHOW that shows its RDialog with the title and message carried by a
 * DialogShowNotification.
 */
package org.prinelix.relativity.message.receiver.dialog;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;
import org.prinelix.relativity.message.Receiver;
import org.prinelix.relativity.widget.RDialog;

/**
 * Shows its dialog with the notification's title and message.
 */
public class DefaultDialogShowReceiver implements Receiver {
    private final RDialog dialog;

    public DefaultDialogShowReceiver(RDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handler(Notification message) {
        // A plain Notification sent with DIALOG_SHOW would fail this cast with ClassCastException,
        // so senders must use DialogShowNotification.
        DialogShowNotification n = (DialogShowNotification) message;
        dialog.show(n.getTitle(), n.getMessage());
    }

    @Override
    public int getNotificationType() {
        return ProtectedNotificationType.DIALOG_SHOW;
    }
}
