/*
 * A ProgressDialog with one call that sets the title and message and then shows the dialog.
 */
package org.prinelix.relativity.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog that DefaultDialogShowReceiver shows.
 */
public class RDialog extends ProgressDialog {

    public RDialog(Context context) {
        super(context);
    }

    public void show(String title, String message) {
        setTitle(title);
        setMessage(message);
        show();
    }
}
