/*
 * Builds the client's RPC channel to the Wormhole server. Host, port and timeout are read from the
 * app manifest's meta-data, with the host resolved through DNS. The session id is kept in the
 * package-named shared preferences, and client output goes to logcat. getRpcChannel installs the
 * session serializer globally before it builds the client, and it returns null if any step throws.
 * Callers pass the channel back to close, which ignores failures.
 */
package org.prinelix.relativity.inet;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

import org.prinelix.relativity.app.ActivityManager;
import org.prinelix.wormhole.client.oio.WormholeOioClient;
import org.prinelix.wormhole.client.oio.WormholeOioRpcChannel;
import org.prinelix.wormhole.inet.Addressor;
import org.prinelix.wormhole.session.SessionSerializer;

public class Channels {
    private static final String TAG = "CHANNELS";
    /**
     * RPC client config constant
     */
    private static final String META_KEY_PORT = "org.prinelix.wormhole.server.port";
    private static final String META_KEY_SERVER = "org.prinelix.wormhole.server.host";
    private static final String META_KEY_TIMEOUT = "org.prinelix.wormhole.server.timeout";

    /**
     * Each call builds a new client and channel, so callers own the result and should release it
     * through close. Any exception is printed and turns into a null return.
     */
    public static WormholeOioRpcChannel getRpcChannel() {
        WormholeOioRpcChannel channel = null;
        try {
            // The serializer is set on the client class, not on this client, so it applies to
            // every WormholeOioClient created afterwards.
            WormholeOioClient.setSerializer(new RPCSessionSerializer(ActivityManager.getRootFragmentActivity()));
            WormholeOioClient client = new WormholeOioClient(getAddressor(ActivityManager.getRootFragmentActivity()), Headers.getHeader(ActivityManager.getRootFragmentActivity()));
            client.setOutputStream(new WormholeLogOutputStream());
            channel = client.getChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * A null channel is accepted, and any exception from closing is discarded.
     */
    public static void close(WormholeOioRpcChannel channel) {
        if (channel != null) {
            try {
                channel.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The anonymous Addressor holds no values of its own. Each getter asks the PackageManager for
     * the manifest meta-data again, so every call re-reads the config. Bundle.getInt returns 0 for
     * a missing port or timeout key.
     */
    public static final Addressor getAddressor(final Context context) {
        return new Addressor() {
            @Override
            public int getTimeout() {
                return getApplicationInfo().metaData.getInt(META_KEY_TIMEOUT);
            }

            @Override
            public int getPort() {
                return getApplicationInfo().metaData.getInt(META_KEY_PORT);
            }

            @Override
            public String getHost() {
                // The host name from the manifest goes through DNS.getIp, so the channel connects
                // to a cached or stored IP where one exists.
                return DNS.getIp(context, getApplicationInfo().metaData.getString(META_KEY_SERVER));
            }

            public ApplicationInfo getApplicationInfo() {
                ApplicationInfo ai = null;
                try {
                    ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return ai;
            }

            @Override
            public String toString() {
                // Building this string calls getHost, which can start a network lookup the first
                // time a domain is seen.
                return new StringBuilder().append("AndroidAddressor").append("[")
                        .append("host:").append(getHost()).append(",").append("port:")
                        .append(getPort()).append(",").append("timeout:").append(getTimeout()).append("]").toString();
            }
        };
    }

    /**
     * Stores the session id under "SESSION_ID" in the same package-named preferences file that DNS
     * uses for its address backups. getSession returns null until setSession has run once.
     */
    public final static class RPCSessionSerializer implements SessionSerializer {
        private Context context;

        public RPCSessionSerializer(Context context) {
            this.context = context;
        }

        @Override
        public void setSession(String sessionId) {
            SharedPreferences share = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putString("SESSION_ID", sessionId);
            // commit writes to disk before returning, so a getSession call made right after sees
            // the new id.
            editor.commit();
        }

        @Override
        public String getSession() {
            SharedPreferences share = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            return share.getString("SESSION_ID", null);
        }
    }

    /**
     * Sends whatever the client writes to logcat under the CHANNELS tag instead of to a real
     * stream.
     */
    public final static class WormholeLogOutputStream extends OutputStream {
        @Override
        public synchronized void write(int oneByte) {
            // A single byte is logged as its decimal number, so a write of 'A' logs "65".
            Log.d(TAG, String.valueOf(oneByte));
        }

        @Override
        public synchronized void write(byte[] buffer, int offset, int len) {
            // Byte arrays are decoded with the platform default charset, and each write call
            // becomes its own log line.
            Log.d(TAG, new String(buffer, offset, len));
        }

        @Override
        public void write(byte[] buffer) throws IOException {
            Log.d(TAG, new String(buffer));
        }
    }
}
