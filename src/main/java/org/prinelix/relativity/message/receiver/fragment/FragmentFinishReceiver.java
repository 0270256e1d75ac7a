/*
 * Receiver for FRAGMENT_FINISH_MESSSAGE that calls PageSwitcher.back, which pops one back stack
 * entry or finishes the root activity when the stack is empty.
 */
package org.prinelix.relativity.message.receiver.fragment;

import org.prinelix.relativity.app.PageSwitcher;
import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;
import org.prinelix.relativity.message.Receiver;

/**
 * Goes back a page.
 */
public class FragmentFinishReceiver implements Receiver {

    @Override
    public void handler(Notification message) {
        PageSwitcher.back();
    }

    @Override
    public int getNotificationType() {
        return ProtectedNotificationType.FRAGMENT_FINISH_MESSSAGE;
    }
}
