// Small working replacement for org.prinelix.wormhole's blocking RPC channel, which is not
// available. Each call opens a socket, sends one delimited WHP.Request and reads one delimited
// WHP.Response; failures are thrown as WormholeException.
package org.prinelix.wormhole.client.oio;

import com.google.protobuf.BlockingRpcChannel;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.RpcCallback;
import com.google.protobuf.RpcController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.prinelix.wormhole.core.WormholeException;
import org.prinelix.wormhole.inet.Addressor;
import org.prinelix.wormhole.session.SessionSerializer;
import org.prinelix.wormhole.whp.WHP;

public class WormholeOioRpcChannel implements BlockingRpcChannel {
    private final Addressor addressor;
    private final WHP.Header header;
    private final SessionSerializer serializer;
    private final OutputStream out;
    private volatile Socket socket;

    WormholeOioRpcChannel(Addressor addressor, WHP.Header header, SessionSerializer serializer, OutputStream out) {
        this.addressor = addressor;
        this.header = header;
        this.serializer = serializer;
        this.out = out;
    }

    public RpcController newRpcController() {
        return new Controller();
    }

    /** Closes the socket of a call still in progress, if any. */
    public void close() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public Message callBlockingMethod(Descriptors.MethodDescriptor method, RpcController controller,
            Message request, Message responsePrototype) {
        String name = method.getService().getName() + "." + method.getName();
        String session = serializer == null ? null : serializer.getSession();
        WHP.Request.Builder req = WHP.Request.newBuilder()
                .setHeader(header)
                .setService(method.getService().getName())
                .setMethod(method.getName())
                .setBody(request.toByteString());
        if (session != null) {
            req.setSession(session);
        }
        WHP.Response resp;
        try (Socket s = new Socket()) {
            socket = s;
            int timeout = addressor.getTimeout();
            s.connect(new InetSocketAddress(addressor.getHost(), addressor.getPort()), timeout);
            s.setSoTimeout(timeout);
            log("-> " + name + " session=" + session + " " + request.getClass().getSimpleName()
                    + " " + request.getSerializedSize() + " bytes");
            req.build().writeDelimitedTo(s.getOutputStream());
            s.getOutputStream().flush();
            resp = WHP.Response.parseDelimitedFrom(s.getInputStream());
            if (resp == null) {
                throw new IOException("connection closed by server");
            }
        } catch (IOException e) {
            log("<- " + name + " failed: " + e);
            String reason = e.getMessage() != null ? e.getMessage() : e.toString();
            fail(controller, reason);
            throw new WormholeException(reason);
        } finally {
            socket = null;
        }
        if (serializer != null && !resp.getSession().isEmpty()) {
            serializer.setSession(resp.getSession());
        }
        if (!resp.getError().isEmpty()) {
            log("<- " + name + " session=" + resp.getSession() + " error: " + resp.getError());
            fail(controller, resp.getError());
            throw new WormholeException(resp.getError());
        }
        log("<- " + name + " session=" + resp.getSession() + " " + resp.getBody().size() + " bytes");
        try {
            return responsePrototype.getParserForType().parseFrom(resp.getBody());
        } catch (IOException e) {
            fail(controller, e.toString());
            throw new WormholeException(e.toString());
        }
    }

    private static void fail(RpcController controller, String reason) {
        if (controller != null) {
            controller.setFailed(reason);
        }
    }

    /** One write per line, so a line-logging stream gets whole lines. */
    private void log(String line) {
        if (out != null) {
            try {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
            }
        }
    }

    /** Records the failure of the call it was passed to (the stub server's calls use it too). */
    public static class Controller implements RpcController {
        private volatile String reason;
        private volatile boolean canceled;

        @Override
        public void reset() {
            reason = null;
            canceled = false;
        }

        @Override
        public boolean failed() {
            return reason != null;
        }

        @Override
        public String errorText() {
            return reason;
        }

        @Override
        public void startCancel() {
            canceled = true;
        }

        @Override
        public void setFailed(String reason) {
            this.reason = reason;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        /**
         * This stub drops the callback, and startCancel only sets a flag, so no cancel callback
         * ever runs; protobuf's RpcController contract instead has notifyOnCancel's callback run
         * once, when the call is canceled or after it completes, and at once if it was already
         * canceled.
         */
        @Override
        public void notifyOnCancel(RpcCallback<Object> callback) {
        }
    }
}
