package com.ixnovio.mugo.widget;

import android.app.Activity;

import org.prinelix.relativity.widget.RDialog;

public class Dialogs {

	// Mugo's loading dialog, shown and hidden through the dialog notifications.
	public static RDialog createLoadingDialog(Activity activity) {
		return new RDialog(activity);
	}

}
