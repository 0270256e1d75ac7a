/*
 * Gathers the app and device facts sent in each request's header. Each getter reads one value from
 * the Context, from Build or from a system service. Getters that touch the package manager,
 * telephony or Wi-Fi catch any exception and return null (getVerCode returns 0). getUserAgent
 * joins four of the other getters into one string.
 */
package org.prinelix.relativity.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Facts about the app and the device, as sent in each request's header. Values the device or the
 * app's permissions won't give are null.
 */
public class Packages {
    /**
     * Every member is static, and the private constructor stops instances from being made.
     */
    private Packages() {
    }

    public static int getVerCode(Context ctx) {
        PackageInfo info = getPackageInfo(ctx);
        // Returns 0 when getPackageInfo returned null.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context ctx) {
        PackageInfo info = getPackageInfo(ctx);
        return info == null ? null : info.versionName;
    }

    public static String getPackageName(Context ctx) {
        return ctx.getPackageName();
    }

    public static String getBrand(Context ctx) {
        return Build.BRAND;
    }

    public static String getModel(Context ctx) {
        return Build.MODEL;
    }

    public static String getOsName(Context ctx) {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Screen size in pixels, width first, e.g. "1080x1920".
     */
    public static String getResolution(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getIMEI(Context ctx) {
        try {
            // A missing phone-state permission throws a SecurityException, and a null service
            // throws on this call; both are caught and give null.
            return getTelephonyManager(ctx).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIMSI(Context ctx) {
        try {
            return getTelephonyManager(ctx).getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMAC(Context ctx) {
        try {
            // A null service or null connection info throws here, which is caught and gives null.
            WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The client platform.
     */
    public static String getScheme(Context ctx) {
        return "android";
    }

    /**
     * e.g. "com.ixnovio.mugo/1.0 (Android 15; Pixel)".
     */
    public static String getUserAgent(Context ctx) {
        // A null version name prints as the text "null". For example, package com.ixnovio.mugo,
        // version 1.0, release 15 and model Pixel give "com.ixnovio.mugo/1.0 (Android 15; Pixel)".
        return getPackageName(ctx) + "/" + getVerName(ctx) + " (" + getOsName(ctx) + "; " + getModel(ctx) + ")";
    }

    private static PackageInfo getPackageInfo(Context ctx) {
        try {
            // Flags of 0 ask for the basic package info. NameNotFoundException, or any other
            // failure, gives null.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    private static TelephonyManager getTelephonyManager(Context ctx) {
        // Can be null on a device without this service; both callers catch what follows.
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
