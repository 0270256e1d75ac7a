/*
 * Result of an image load, typed IMAGE_LOADER_MESSSAGE, that carries the callback to notify, the
 * loaded image's meta and the requested url. AsyncImageLoader's success path reads all three and
 * calls imageLoaded(meta, url), so the callback can compare the url with its view's tag.
 */
package org.prinelix.relativity.message.receiver.image;

import org.prinelix.relativity.message.Notification;
import org.prinelix.relativity.message.ProtectedNotificationType;
import org.prinelix.relativity.util.AsyncImageLoader.DrawableMeta;
import org.prinelix.relativity.util.AsyncImageLoader.ImageCallback;

/**
 * The result of an image load; the meta is null when it failed.
 */
public class ImageDrawableNotification extends Notification {
    private final ImageCallback callback;
    private final DrawableMeta drawableMeta;
    /**
     * The requested url is kept even when the meta is null.
     */
    private final String url;

    public ImageDrawableNotification(ImageCallback callback, DrawableMeta drawableMeta, String url) {
        super(ProtectedNotificationType.IMAGE_LOADER_MESSSAGE);
        this.callback = callback;
        this.drawableMeta = drawableMeta;
        this.url = url;
    }

    public ImageCallback getCallback() {
        return callback;
    }

    public DrawableMeta getDrawableMeta() {
        return drawableMeta;
    }

    public String getUrl() {
        return url;
    }
}
