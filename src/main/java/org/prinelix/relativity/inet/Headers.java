/*
 * Builds the WHP protocol header sent with RPC calls and keeps it in memory. Two singletons are
 * created lazily: a normal header and one with keepAlive set. Both get the same device and app
 * details from Packages, written by protobuf field number, and a field is set only when its value
 * is not null.
 */
package org.prinelix.relativity.inet;

import android.content.Context;

import org.prinelix.relativity.util.Packages;
import org.prinelix.wormhole.util.ProtobufUtil;
import org.prinelix.wormhole.whp.WHP;

/**
 * WHP Header工厂类
 */
public class Headers {
    /**
     * Built on the first getHeader call from the context passed then. Later calls ignore their
     * context and return this same instance.
     */
    private static WHP.Header _instance;
    private static WHP.Header _keepAliveInstance;

    private Headers() {
    }

    public static WHP.Header getHeader(Context ctx) {
        if (_instance == null) {
            _instance = newInstance(ctx);
        }
        return _instance;
    }

    public static WHP.Header getKeepAliveHeader(Context ctx) {
        if (_keepAliveInstance == null) {
            _keepAliveInstance = newKeepAliveInstance(ctx);
        }
        return _keepAliveInstance;
    }

    private static WHP.Header newInstance(Context ctx) {
        WHP.Header.Builder builder = WHP.Header.newBuilder();
        Headers.fillHeader(builder, ctx);
        return builder.build();
    }

    /**
     * keepAlive is the only difference from the normal header. The other fields are filled by the
     * same routine.
     */
    private static WHP.Header newKeepAliveInstance(Context ctx) {
        WHP.Header.Builder builder = WHP.Header.newBuilder();
        builder.setKeepAlive(true);
        Headers.fillHeader(builder, ctx);
        return builder.build();
    }

    /**
     * Each value is written into the header field with the given number through
     * ProtobufUtil.setFieldIfNotNull. A null result from Packages leaves that field unset instead
     * of failing.
     */
    private static void fillHeader(WHP.Header.Builder builder, Context ctx) {
        ProtobufUtil.setFieldIfNotNull(builder, 2, Packages.getPackageName(ctx));
        ProtobufUtil.setFieldIfNotNull(builder, 5, Packages.getBrand(ctx));
        ProtobufUtil.setFieldIfNotNull(builder, 6, Packages.getModel(ctx));
        ProtobufUtil.setFieldIfNotNull(builder, 10, Packages.getIMEI(ctx));
        ProtobufUtil.setFieldIfNotNull(builder, 8, Packages.getMAC(ctx));
        ProtobufUtil.setFieldIfNotNull(builder, 11, Packages.getIMSI(ctx));
        ProtobufUtil.setFieldIfNotNull(builder, 7, Packages.getOsName(ctx));
        ProtobufUtil.setFieldIfNotNull(builder, 9, Packages.getResolution(ctx));
        ProtobufUtil.setFieldIfNotNull(builder, 1, Packages.getScheme(ctx));
        ProtobufUtil.setFieldIfNotNull(builder, 12, Packages.getUserAgent(ctx));
        ProtobufUtil.setFieldIfNotNull(builder, 14, Packages.getVerName(ctx));
        // String.valueOf never returns null, so field 15 is always set even when the other fields
        // are skipped.
        ProtobufUtil.setFieldIfNotNull(builder, 15, String.valueOf(Packages.getVerCode(ctx)));
    }
}
