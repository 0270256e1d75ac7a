/*
 * Receiver for IMAGE_LOADER_PRE_LOAD_MESSSAGE that forwards the url to the callback carried by the
 * notification, so one registered receiver serves all loads.
 */
package org.prinelix.relativity.message.receiver.image;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;
import org.prinelix.relativity.message.Receiver;

/**
 * Tells the callback that a load of its url starts.
 */
public class DefaultImageDrawablePreLoadReceiver implements Receiver {
    @Override
    public void handler(Notification message) {
        // SimpleImageCallback uses this call to clear its view, but only while the url still
        // equals the view's tag.
        ImageDrawablePreLoadNotification n = (ImageDrawablePreLoadNotification) message;
        n.getCallback().imagePreLoad(n.getUrl());
    }

    @Override
    public int getNotificationType() {
        return ProtectedNotificationType.IMAGE_LOADER_PRE_LOAD_MESSSAGE;
    }
}
