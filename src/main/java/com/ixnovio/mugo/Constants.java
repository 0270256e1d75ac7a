/*
 * Shared constants: a broadcast message key, regexes for validating form input, and a request code
 * whose results Mugo's onActivityResult stops from reaching its superclass.
 */
package com.ixnovio.mugo;

public class Constants {


    public static final String BROADCAST_PUSH_MESSAGE = "BROADCAST_PUSH_MESSAGE";

    /**
     * pattern 配置
     */
    public static final String PATTERN_MOBILE = "^1[0-9]{10}$";          //1开头的11位手机号码
    public static final String PATTERN_PASSWORD = "^[0-9a-zA-Z]{6,18}$";   //6-18位，允许数字和字母的组合
    /**
     * Any 2 to 20 characters except line breaks, because '.' does not match them.
     */
    public static final String PATTERN_NAME = "^.{2,20}$";
    public static final String PATTERN_USER_NAME = "^[0-9a-zA-Z]{2,20}$";   //2-20位，允许数字和字母的组合
    public static final String PATTERN_NOT_NULL = "^.+$";
    public static final String PATTERN_VERIFY_CODE = "^[0-9]{4}";

    public static final Integer PAY_SUCCESS_REQUEST_CODE = -8999;

}
