/*
 * Resolves a domain to one IP string. It checks an in-memory map first, then does a live lookup,
 * and if that fails it falls back to the address saved in shared preferences. Each successful
 * lookup fills both the map and the preferences, so a later process can still connect when
 * resolution fails.
 */
package org.prinelix.relativity.inet;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内建DNS缓存系统
 * 支持动态DNS解析
 */
public class DNS {
    private static final String TAG = "DNS";

    /**
     * A process-wide cache that getIp never clears, so a domain resolved once keeps that address
     * until the process ends.
     */
    private static final Map<String, String> dnsCache = new ConcurrentHashMap<String, String>();

    public static String getIp(Context ctx, String domain) {
        SharedPreferences share = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        String ip = dnsCache.get(domain);
        if (ip == null) {
            try {
                InetAddress[] ias = InetAddress.getAllByName(domain);

                // Only the first address returned by getAllByName is used and cached.
                dnsCache.put(domain, ias[0].getHostAddress());
                //dns备份
                SharedPreferences.Editor editor = share.edit();
                editor.putString(domain, ias[0].getHostAddress());
                editor.commit();

                ip = ias[0].getHostAddress();
            } catch (Throwable e) {
                Log.e(TAG, String.format("domain:%s resolve error", domain), e);
                //dns备份
                ip = share.getString(domain, domain);
            }
        }
        Log.d(TAG, String.format("domain:%s-->%s", domain, ip));
        return ip;
    }
}
