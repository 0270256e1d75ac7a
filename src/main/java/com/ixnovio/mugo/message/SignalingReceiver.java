/*
 * Handles BACKGROUND_SIGNALING notifications by decoding their signaling bytes into an
 * MIP.Notification. A URL-type notice opens a web page at its target, and a message-type notice
 * shows an alert dialog over the root activity. Any other notice type is ignored, and decoding
 * failures are only printed.
 */
package com.ixnovio.mugo.message;

import android.app.AlertDialog;

import com.ixnovio.mugo.MIP;
import com.ixnovio.mugo.PageFactory;

import org.prinelix.relativity.app.ActivityManager;
import org.prinelix.relativity.app.PageSwitcher;
import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.Receiver;
import org.prinelix.wormhole.whp.WHP;

public class SignalingReceiver implements Receiver {
    @Override
    public void handler(Notification message) {
        // The cast holds only if every notification of this type is a BackgroundNotification; it
        // sits outside the try block.
        BackgroundNotification notification = (BackgroundNotification) message;
        WHP.Signaling signaling = notification.getSignaling();
        try {
            // A malformed payload throws here and ends in the catch, so no page or dialog is
            // shown.
            MIP.Notification notify = MIP.Notification.parseFrom(signaling.getSignaling());
            if (notify != null) {
                // Calling equals on the constant keeps a null type from throwing.
                if (MIP.NotificationType.kActiveUrl.equals(notify.getType())) {
                    PageSwitcher.toPage(PageFactory.getWebViewPage("详情", notify.getTarget()));
                } else if (MIP.NotificationType.kActiveMessage.equals(notify.getType())) {
                    // The dialog is attached to the root fragment activity, so it appears over
                    // whatever page is showing.
                    AlertDialog.Builder alert = new AlertDialog.Builder(ActivityManager.getRootFragmentActivity());
                    alert.setTitle("提示");
                    alert.setMessage(notify.getMessage());
                    alert.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getNotificationType() {
        // Ties this receiver to the type that BackgroundNotification sets.
        return NotificationType.BACKGROUND_SIGNALING;
    }
}
