// Small working replacement for org.prinelix.wormhole's blocking (old I/O) client, which is not
// available: it holds the server address, the header and the log stream, and makes channels.
package org.prinelix.wormhole.client.oio;

import java.io.OutputStream;

import org.prinelix.wormhole.inet.Addressor;
import org.prinelix.wormhole.session.SessionSerializer;
import org.prinelix.wormhole.whp.WHP;

public class WormholeOioClient {
    private static volatile SessionSerializer serializer;

    private final Addressor addressor;
    private final WHP.Header header;
    private OutputStream out;

    public WormholeOioClient(Addressor addressor, WHP.Header header) {
        this.addressor = addressor;
        this.header = header;
    }

    /** Shared by every client. */
    public static void setSerializer(SessionSerializer s) {
        serializer = s;
    }

    /** Gets one line per request sent and per reply received. */
    public void setOutputStream(OutputStream out) {
        this.out = out;
    }

    public WormholeOioRpcChannel getChannel() {
        return new WormholeOioRpcChannel(addressor, header, serializer, out);
    }
}
