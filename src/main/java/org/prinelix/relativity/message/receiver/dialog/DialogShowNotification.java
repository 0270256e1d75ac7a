/*
 * Immutable DIALOG_SHOW message whose two strings DefaultDialogShowReceiver passes to
 * RDialog.show.
 */
package org.prinelix.relativity.message.receiver.dialog;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;

/**
 * Asks for the dialog to show with this text.
 */
public class DialogShowNotification extends Notification {
    /**
     * Stored as given, because nothing here checks for null.
     */
    private final String title;
    private final String message;

    public DialogShowNotification(String title, String message) {
        super(ProtectedNotificationType.DIALOG_SHOW);
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
