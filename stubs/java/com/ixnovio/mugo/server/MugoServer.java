// Small working replacement for the Mugo server, which is not available. It answers the app's
// wormhole RPC calls (MIP.AppService, UserService, VideoService) on localhost, from its own
// in-memory users and sessions and from the files of its data folder (app.txt, lives.txt,
// videos.txt in protobuf text format), and serves that folder's files over HTTP on port + 1.
package com.ixnovio.mugo.server;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.RpcCallback;
import com.google.protobuf.RpcController;
import com.google.protobuf.Service;
import com.google.protobuf.TextFormat;
import com.ixnovio.mugo.MIP;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.prinelix.wormhole.client.oio.WormholeOioRpcChannel;
import org.prinelix.wormhole.whp.WHP;

public class MugoServer {
    public static final int DEFAULT_PORT = 17460;

    /** One line per RPC call, as printed. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private final File dataDir;
    private final int port;
    private final Map<String, Service> services = new HashMap<>();
    /** Known session ids and the user bound to each (null: none). */
    private final Map<String, User> sessions = Collections.synchronizedMap(new HashMap<String, User>());
    /** Users by name; guarded by itself. */
    private final Map<String, User> users = new HashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(10001);
    private ServerSocket serverSocket;
    private HttpServer httpServer;

    public MugoServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.port = port;
        for (Service s : new Service[]{appService(), userService(), videoService()}) {
            services.put(s.getDescriptorForType().getName(), s);
        }
    }

    public static void main(String[] args) {
        File dir = new File(args.length > 0 ? args[0] : "stubs/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        MugoServer server = new MugoServer(dir, port);
        try {
            server.start();
            System.out.println("MugoServer: RPC on localhost:" + port + ", files of " + dir
                    + " on http://localhost:" + (port + 1) + "/");
            Thread.currentThread().join();
        } catch (IOException e) {
            System.err.println("MugoServer: " + e);
            System.exit(1);
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    /** Binds the RPC port and the HTTP port (port + 1); both serve from daemon threads. */
    public void start() throws IOException {
        InetAddress host = InetAddress.getByName("localhost");
        serverSocket = new ServerSocket(port, 50, host);
        httpServer = HttpServer.create(new InetSocketAddress(host, port + 1), 0);
        httpServer.createContext("/", this::serveFile);
        daemon("MugoServer-accept", this::accept).start();
        // Threads inherit the daemon flag, so the HTTP dispatcher started here is a daemon too.
        Thread http = daemon("MugoServer-http", httpServer::start);
        http.start();
        try {
            http.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
        }
        httpServer.stop(0);
    }

    private static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                daemon("MugoServer-conn", () -> serve(s)).start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Answers delimited WHP.Requests until the client closes the connection. */
    private void serve(Socket s) {
        try (Socket socket = s) {
            WHP.Request req;
            while ((req = WHP.Request.parseDelimitedFrom(socket.getInputStream())) != null) {
                handle(req).writeDelimitedTo(socket.getOutputStream());
                socket.getOutputStream().flush();
            }
        } catch (IOException e) {
            System.out.println("MugoServer: connection failed: " + e);
        }
    }

    private WHP.Response handle(WHP.Request req) {
        String session = req.getSession();
        if (session.isEmpty() || !sessions.containsKey(session)) {
            session = UUID.randomUUID().toString();
            sessions.put(session, null);
        }
        Call call = new Call(session);
        Message[] reply = new Message[1];
        Service service = services.get(req.getService());
        Descriptors.MethodDescriptor method = service == null ? null
                : service.getDescriptorForType().findMethodByName(req.getMethod());
        if (method == null) {
            call.setFailed("未知的调用: " + req.getService() + "." + req.getMethod());
        } else {
            try {
                Message request = service.getRequestPrototype(method).getParserForType().parseFrom(req.getBody());
                service.callMethod(method, call, request, r -> reply[0] = r);
            } catch (IOException e) {
                call.setFailed("请求无法解析: " + e.getMessage());
            }
        }
        String line = req.getService() + "." + req.getMethod() + " session=" + session
                + " package=" + req.getHeader().getPackageName()
                + " versionCode=" + req.getHeader().getVersionCode()
                + (call.failed() ? " error=" + call.errorText() : " ok");
        System.out.println("MugoServer: " + line);
        calls.add(line);

        WHP.Response.Builder resp = WHP.Response.newBuilder().setSession(session);
        if (call.failed()) {
            resp.setError(call.errorText());
        } else if (reply[0] != null) {
            resp.setBody(reply[0].toByteString());
        }
        return resp.build();
    }

    /** Parses a text-format file of the data folder into builder; false after reporting a failure. */
    private boolean read(String name, Message.Builder builder, RpcController controller) {
        try {
            String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
            TextFormat.merge(text, builder);
            return true;
        } catch (IOException e) {
            controller.setFailed("读取数据失败: " + name + ": " + e.getMessage());
            return false;
        }
    }

    private Service appService() {
        return new MIP.AppService() {
            @Override
            public void appRegister(RpcController controller, MIP.App request, RpcCallback<MIP.App> done) {
                MIP.App.Builder app = MIP.App.newBuilder();
                if (read("app.txt", app, controller)) {
                    done.run(app.setDeviceToken(UUID.randomUUID().toString()).build());
                }
            }

            @Override
            public void appInvoke(RpcController controller, MIP.App request, RpcCallback<WHP.Void> done) {
                done.run(WHP.Void.getDefaultInstance());
            }
        };
    }

    private Service userService() {
        return new MIP.UserService() {
            @Override
            public void login(RpcController controller, MIP.UserInfo request, RpcCallback<MIP.UserInfo> done) {
                User user;
                synchronized (users) {
                    user = users.get(request.getUserName());
                }
                if (user == null || !user.password.equals(request.getPassword())) {
                    controller.setFailed("用户名或密码错误");
                    return;
                }
                sessions.put(((Call) controller).session, user);
                done.run(user.info());
            }

            @Override
            public void register(RpcController controller, MIP.UserInfo request, RpcCallback<MIP.UserInfo> done) {
                User user;
                synchronized (users) {
                    if (users.containsKey(request.getUserName())) {
                        controller.setFailed("用户名已存在");
                        return;
                    }
                    user = new User(nextUserId.getAndIncrement(), request.getUserName(), request.getPassword());
                    users.put(user.name, user);
                }
                sessions.put(((Call) controller).session, user);
                done.run(user.info());
            }

            @Override
            public void logout(RpcController controller, WHP.Void request, RpcCallback<WHP.Void> done) {
                sessions.put(((Call) controller).session, null);
                done.run(WHP.Void.getDefaultInstance());
            }
        };
    }

    private Service videoService() {
        return new MIP.VideoService() {
            @Override
            public void getLives(RpcController controller, MIP.Shows request, RpcCallback<MIP.Shows> done) {
                MIP.Shows.Builder shows = MIP.Shows.newBuilder();
                if (read("lives.txt", shows, controller)) {
                    done.run(shows.build());
                }
            }

            @Override
            public void getVideos(RpcController controller, MIP.Shows request, RpcCallback<MIP.Shows> done) {
                MIP.Shows.Builder shows = MIP.Shows.newBuilder();
                if (read("videos.txt", shows, controller)) {
                    done.run(shows.build());
                }
            }
        };
    }

    /** Serves a file of the data folder by name; 404 for anything else. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(dataDir, name);
        boolean found = !name.isEmpty() && !name.contains("/") && file.isFile();
        System.out.println("MugoServer: HTTP " + exchange.getRequestMethod() + " /" + name + (found ? " 200" : " 404"));
        if (!found) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(data);
        }
    }

    private static class User {
        final long id;
        final String name;
        final String password;

        User(long id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }

        MIP.UserInfo info() {
            return MIP.UserInfo.newBuilder().setUserId(id).setUserName(name).build();
        }
    }

    /** The controller of one call: carries its session and records a failure. */
    private static class Call extends WormholeOioRpcChannel.Controller {
        final String session;

        Call(String session) {
            this.session = session;
        }
    }
}
