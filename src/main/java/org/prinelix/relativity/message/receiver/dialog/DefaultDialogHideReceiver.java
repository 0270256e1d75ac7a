/*
 * Receiver for DIALOG_HIDE that dismisses the one RDialog it was built with; it is the counterpart
 * of DefaultDialogShowReceiver.
 */
package org.prinelix.relativity.message.receiver.dialog;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;
import org.prinelix.relativity.message.Receiver;
import org.prinelix.relativity.widget.RDialog;

/**
 * Hides its dialog.
 */
public class DefaultDialogHideReceiver implements Receiver {
    private final RDialog dialog;

    public DefaultDialogHideReceiver(RDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handler(Notification message) {
        // Every DIALOG_HIDE notification dismisses the dialog, and the notification's content is
        // never read.
        dialog.dismiss();
    }

    @Override
    public int getNotificationType() {
        return ProtectedNotificationType.DIALOG_HIDE;
    }
}
