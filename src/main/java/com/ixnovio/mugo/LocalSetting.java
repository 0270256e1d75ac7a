/*
 * Persists two boolean flags, push enabled and first launch, in a private SharedPreferences file;
 * setters write synchronously with commit, and getters return true when a flag was never stored.
 */
package com.ixnovio.mugo;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalSetting {

    private static final String NAME = "LocalSetting";
    private static final String PUSH_ENABLE = "PUSH_ENABLE";
    private static final String IS_FIRST = "IS_FIRST";


    public static void setPushEnable(Context ctx, boolean enable) {
        getSp(ctx).edit().putBoolean(PUSH_ENABLE, enable).commit();
    }

    public static boolean getPushEnable(Context ctx) {
        return getSp(ctx).getBoolean(PUSH_ENABLE, true);
    }

    public static void setIsFirst(Context ctx, boolean isFirst) {
        getSp(ctx).edit().putBoolean(IS_FIRST, isFirst).commit();
    }

    public static boolean isFirst(Context ctx) {
        return getSp(ctx).getBoolean(IS_FIRST, true);
    }


    /**
     * Opens the same named private file on every call, so all four methods share one store.
     */
    private static SharedPreferences getSp(Context ctx) {
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

}
