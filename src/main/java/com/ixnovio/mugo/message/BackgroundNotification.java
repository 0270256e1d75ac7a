/*
 * Wraps a WHP.Signaling payload in a Notification of type BACKGROUND_SIGNALING, so the receiver
 * registered for that type can cast it back and read the payload.
 */
package com.ixnovio.mugo.message;

import org.prinelix.relativity.message.Notification;
import org.prinelix.wormhole.whp.WHP;

public class BackgroundNotification extends Notification {

    private final WHP.Signaling signaling;

    public BackgroundNotification(WHP.Signaling signaling) {
        // This type is what sends the notification to SignalingReceiver.
        super(NotificationType.BACKGROUND_SIGNALING);
        this.signaling = signaling;
    }

    public WHP.Signaling getSignaling() {
        return signaling;
    }
}
