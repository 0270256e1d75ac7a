package com.ixnovio.mugo.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.prinelix.relativity.app.ActivityManager;

public class EmptyViews {

    /**
     * A new centred line saying there is nothing yet, for lists that hold no items.
     */
    public static View getEmptyView() {
        TextView view = new TextView(ActivityManager.getRootFragmentActivity());
        view.setGravity(Gravity.CENTER);
        view.setText("暂无内容");
        return view;
    }

}
