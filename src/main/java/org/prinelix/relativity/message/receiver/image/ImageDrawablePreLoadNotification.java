/*
 * Start-of-load message typed IMAGE_LOADER_PRE_LOAD_MESSSAGE. DefaultImageDrawablePreLoadReceiver
 * calls the imagePreLoad method of the carried callback with this url.
 */
package org.prinelix.relativity.message.receiver.image;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;
import org.prinelix.relativity.util.AsyncImageLoader.ImageCallback;

/**
 * Sent when a load of url starts.
 */
public class ImageDrawablePreLoadNotification extends Notification {
    private final ImageCallback callback;
    /**
     * SimpleImageCallback compares this with its view's tag, so a recycled view is not cleared for
     * an old url.
     */
    private final String url;

    public ImageDrawablePreLoadNotification(ImageCallback callback, String url) {
        super(ProtectedNotificationType.IMAGE_LOADER_PRE_LOAD_MESSSAGE);
        this.callback = callback;
        this.url = url;
    }

    public ImageCallback getCallback() {
        return callback;
    }

    public String getUrl() {
        return url;
    }
}
