package org.prinelix.relativity.message;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers notifications on the main thread to the receivers of their type. Sending works from
 * any thread; register and unregister are called on the main thread.
 */
public class NotificationCenter {

    private static Handler handler;
    private static List<Receiver> receivers;

    public static void init() {
        handler = new Handler(Looper.getMainLooper());
        receivers = new ArrayList<Receiver>();
    }

    public static void register(Receiver receiver) {
        receivers.add(receiver);
    }

    public static void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    public static void sendNotification(Notification notification) {
        sendDelayed(notification, 0);
    }

    public static void sendEmptyNotificationDelayed(int type, long delayMillis) {
        sendDelayed(new Notification(type), delayMillis);
    }

    private static void sendDelayed(final Notification notification, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // a copy: handlers may register or unregister
                for (Receiver receiver : new ArrayList<Receiver>(receivers)) {
                    if (receiver.getNotificationType() == notification.getType()) {
                        receiver.handler(notification);
                    }
                }
            }
        }, delayMillis);
    }
}
