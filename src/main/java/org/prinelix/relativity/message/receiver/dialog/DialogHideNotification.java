/*
 * Carries only the DIALOG_HIDE type, and sending it makes each registered
 * DefaultDialogHideReceiver dismiss its dialog.
 */
package org.prinelix.relativity.message.receiver.dialog;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;

/**
 * Asks for the dialog to hide.
 */
public class DialogHideNotification extends Notification {

    public DialogHideNotification() {
        super(ProtectedNotificationType.DIALOG_HIDE);
    }
}
