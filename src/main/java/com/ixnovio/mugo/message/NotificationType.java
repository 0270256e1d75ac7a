/*
 * Integer ids for the notification kinds sent through the notification center. Each receiver
 * matches on one of these values. The values are not contiguous: there are gaps such as 10 to 15,
 * 26 to 31 and 38 to 47, and the chat kinds sit in a separate high hex range. A new constant must
 * not reuse an existing value, or receivers for the two kinds would get each other's
 * notifications.
 */
package com.ixnovio.mugo.message;

public class NotificationType {

    /**
     * 默认的类型
     */
    public static final int DEFAULT = 0;

    public static final int USER_LOGIN_CHANGED = 1;

    public static final int FOCUSES_CHANGED = 2;

    public static final int PANELS_CHANGED = 3;

    public static final int GET_RECOMMEND_CHANGED = 4;
    public static final int COUNT_DOWN_CHANGED = 5;
    public static final int ORDER_DETAIL = 6;
    public static final int ITEM_ARRIVAL = 7;
    public static final int PARLOR_ARRIVAL = 8;
    public static final int ADD_FEEDBACK = 9;

    public static final int FEEDBACK_ADDED = 16;
    public static final int CITY_CHANGED = 17;

    public static final int INDICATOR_CHANGED = 18;

    public static final int TIME_WHEEL_CHANGED = 19;

    /*
    后台通知
     */
    public static final int BACKGROUND_SIGNALING = 20;

    /*
    收到了一个Order Token
     */
    public static final int ORDER_TOKEN = 21;
    /**
     * The order lifecycle kinds 21 to 25 follow on from the order token kind.
     */
    public static final int ORDER_STARTED = 22;
    public static final int ORDER_CONFIRM_STARTED = 23;
    public static final int ORDER_APPRAISED = 24;
    public static final int ORDER_SCORED = 25;


    /**
     * This is declared before 32 to 34, but only the value counts; 35 sits between ORDER_CANCELED
     * and the badge increment and decrement kinds.
     */
    public static final int BADGE_NOTICE = 35;

    public static final int TASK_ARRIVAL = 32;
    public static final int ORDER_ARRIVAL = 33;
    public static final int ORDER_CANCELED = 34;

    public static final int BADGE_NOTICE_INCREMENT = 36;
    public static final int BADGE_NOTICE_DECREMENT = 37;

    public static final int ORDER_MASTER_TAKE = 48;

    /**
     * The chat kinds use values far above the small ids, which keeps them apart from the numbers
     * above.
     */
    public static final int CHAT_MESSAGE_SELFER = 0x10000026;
    public static final int CHAT_ROOM_PLACEHOLER_HIDE = 0x10000027;
    public static final int CHAT_MESSAGE_CHANGES = 0x10000028;
    public static final int CHAT_TASK_BADGE_CHANGES = 0x10000029;
}
