/*
 * Ties receiver lifetimes to the activity and routes the back key through PageSwitcher. onDestroy
 * unregisters each receiver from NotificationCenter before super.onDestroy, then empties the list.
 */
package org.prinelix.relativity.app;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.prinelix.relativity.message.NotificationCenter;
import org.prinelix.relativity.message.Receiver;

/**
 * Receivers added here stay registered until the activity is destroyed. Back goes back a page.
 */
public class RFragmentActivity extends FragmentActivity {

    private final List<Receiver> receivers = new ArrayList<Receiver>();

    public void addReceiver(Receiver receiver) {
        receivers.add(receiver);
        NotificationCenter.register(receiver);
    }

    @Override
    public void onBackPressed() {
        // Pops one back stack entry, or finishes the root activity when PageSwitcher finds no
        // entry.
        PageSwitcher.back();
    }

    @Override
    protected void onDestroy() {
        for (Receiver receiver : receivers) {
            NotificationCenter.unregister(receiver);
        }
        receivers.clear();
        super.onDestroy();
    }
}
