package org.prinelix.relativity.message;

/**
 * Handles, on the main thread, the notifications of one type.
 */
public interface Receiver {
    void handler(Notification message);

    int getNotificationType();
}
