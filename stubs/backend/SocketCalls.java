/*
 * Stand-in for the broker's Socket.IO servers (part of the stand-in server, see BackendServer): a
 * netty-socketio listener on a second port of this machine (the app's client speaks Socket.IO v5
 * over a plain WebSocket, with the session's token in its authorization header). The app opens one
 * socket per stream, each on its own path; the listener takes one path (netty-socketio serves one
 * context), the positions stream's /socket.position, and what it sends is computed from the State
 * (PortfolioCalls). The composite portfolio's stream (/portfolio-dynamic-api/v1/screen/portfolio)
 * is taken as if on that path, and in the namespace of that name its requests come as "position"
 * events: each answered with its page's data, sent again every second while the client stays.
 * The operations history's stream (/socket.io) is taken the same way; its requests are answered
 * from the data file's operations (HistoryCalls). The order book's stream (/socket.orderbook) too:
 * each request answered with the book built around the instrument's price (InstrumentCalls). The
 * margin trade detail's stream (/margin-trade-service) too, in its namespace (MarginCalls), and the
 * market showcase's (/market-dynamic-api/v1/screen/market): the currencies' prices (MarketCalls).
 */
package backend;

import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.HttpRequest;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SocketCalls implements BackendServer.Area {

    /** The composite portfolio's stream path. */
    private static final String COMPOSITE = "/portfolio-dynamic-api/v1/screen/portfolio";

    /** The operations history's stream path (the socket's default). */
    private static final String HISTORY = "/socket.io";

    /** The market showcase's live data stream path (a section's namespace under it). */
    private static final String MARKET = "/market-dynamic-api/v1/screen/market";

    /** The order book's stream path. */
    private static final String ORDER_BOOK = "/socket.orderbook";

    /** The socket server's port once the server has started (what inv.environment.socketHost names). */
    private static volatile int port;

    public static int port() {
        return port;
    }

    @Override
    public void register(BackendServer server) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(freePort());
        // The positions stream's path (an empty context would answer no request at all).
        config.setContext("/socket.position");
        config.setTransports(Transport.WEBSOCKET);
        config.setAuthorizationListener(data -> authorize(server, data));
        SocketIOServer sockets = new SocketIOServer(config);
        // The listener authorizes only on its context's path: the composite stream's requests are
        // taken as if on it.
        sockets.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void initChannel(Channel channel) throws Exception {
                super.initChannel(channel);
                channel.pipeline().addBefore(AUTHORIZE_HANDLER, "compositePath", new ChannelInboundHandlerAdapter() {
                    @Override
                    public void channelRead(ChannelHandlerContext context, Object message) throws Exception {
                        if (message instanceof HttpRequest && ((HttpRequest) message).uri().startsWith(COMPOSITE)) {
                            HttpRequest request = (HttpRequest) message;
                            request.setUri(config.getContext() + request.uri().substring(COMPOSITE.length()));
                        } else if (message instanceof HttpRequest && ((HttpRequest) message).uri().startsWith(HISTORY + "/")) {
                            HttpRequest request = (HttpRequest) message;
                            request.setUri(config.getContext() + request.uri().substring(HISTORY.length()) + "&stream=history");
                        } else if (message instanceof HttpRequest && ((HttpRequest) message).uri().startsWith(MarginCalls.PATH + "/")) {
                            HttpRequest request = (HttpRequest) message;
                            request.setUri(config.getContext() + request.uri().substring(MarginCalls.PATH.length()) + "&stream=margin");
                        } else if (message instanceof HttpRequest && ((HttpRequest) message).uri().startsWith(MARKET + "/")) {
                            HttpRequest request = (HttpRequest) message;
                            request.setUri(config.getContext() + request.uri().substring(MARKET.length()) + "&stream=market");
                        } else if (message instanceof HttpRequest && ((HttpRequest) message).uri().startsWith(ORDER_BOOK + "/")) {
                            HttpRequest request = (HttpRequest) message;
                            request.setUri(config.getContext() + request.uri().substring(ORDER_BOOK.length()) + "&stream=orderbook");
                        }
                        super.channelRead(context, message);
                    }
                });
            }
        });
        // The stream's namespace is its path too. Each client's last request is kept, and its page's
        // data sent again every second, as a live stream brings the prices' changes.
        SocketIONamespace composite = sockets.addNamespace(COMPOSITE);
        composite.addEventListener("position", Object.class, (client, data, ack) -> {
            JSONObject request = data instanceof Map ? new JSONObject((Map<?, ?>) data) : new JSONObject(String.valueOf(data));
            server.log("socket position request " + request);
            client.set("position", request);
            client.sendEvent("position", map(PortfolioCalls.composite(server.state, request)));
        });
        // The operations history (the socket's default path, taken as if on the listener's path):
        // each request answered once on the data event, with the request's id.
        for (String event : new String[] {"portfolio/operation/get_all", "portfolio/operation/v2/get_all"}) {
            sockets.addEventListener(event, Object.class, (client, data, ack) -> {
                JSONObject request = data instanceof Map ? new JSONObject((Map<?, ?>) data) : new JSONObject(String.valueOf(data));
                server.log("socket " + event + " " + request);
                client.sendEvent("data", map(HistoryCalls.history(server.state, request)));
            });
        }
        sockets.addEventListener("orderbook/operation/get", Object.class, (client, data, ack) -> {
            JSONObject request = data instanceof Map ? new JSONObject((Map<?, ?>) data) : new JSONObject(String.valueOf(data));
            server.log("socket orderbook/operation/get " + request);
            client.sendEvent("orderbook/receive", map(InstrumentCalls.orderBook(server.state, request)));
        });
        sockets.addNamespace("/currencies").addEventListener("subscribe", Object.class, (client, data, ack) -> {
            JSONObject request = data instanceof Map ? new JSONObject((Map<?, ?>) data) : new JSONObject(String.valueOf(data));
            server.log("socket market subscribe " + request);
            client.sendEvent("data", map(MarketCalls.securities(server.state, request)));
        });
        MarginCalls.stream(server, sockets);
        ScheduledExecutorService ticks = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "socket position");
            thread.setDaemon(true);
            return thread;
        });
        ticks.scheduleWithFixedDelay(() -> {
            for (SocketIOClient client : composite.getAllClients()) {
                try {
                    if (client.has("position")) {
                        client.sendEvent("position", map(PortfolioCalls.composite(server.state, client.get("position"))));
                    }
                } catch (Exception e) {
                    server.log("socket position failed: " + e);
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
        server.onStop(ticks::shutdownNow);
        sockets.addConnectListener(client -> {
            HandshakeData data = client.getHandshakeData();
            String path = URI.create(data.getUrl()).getPath();
            server.log("socket connected " + path + " namespace " + client.getNamespace().getName()
                    + " for client " + subject(data));
            try {
                if (path.startsWith("/socket.position") && data.getSingleUrlParam("stream") == null) {
                    client.sendEvent("portfolio", map(PortfolioCalls.positions(server.state)));
                }
            } catch (Exception e) {
                server.log("socket " + path + " failed: " + e);
            }
        });
        sockets.start();
        port = config.getPort();
        server.log("sockets listening on localhost:" + port);
        server.onStop(sockets::stop);
    }

    /**
     * Takes a connection only with a session's token: a JWT whose payload names the data file's
     * client as its subject.
     */
    private static AuthorizationResult authorize(BackendServer server, HandshakeData data) {
        String subject = subject(data);
        String client;
        try {
            client = server.state.object("client").optString("id");
        } catch (Exception e) {
            client = null;
        }
        boolean ok = subject != null && subject.equals(client);
        if (!ok) {
            server.log("socket refused " + data.getUrl() + ": no session token of the client");
        }
        return ok ? AuthorizationResult.SUCCESSFUL_AUTHORIZATION : AuthorizationResult.FAILED_AUTHORIZATION;
    }

    /** The subject of the bearer token in the authorization header, or null. */
    private static String subject(HandshakeData data) {
        String header = data.getHttpHeaders().get("authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        String[] parts = header.substring("Bearer ".length()).split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return new JSONObject(payload).optString("sub", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON object as maps and lists, which the socket server writes as JSON. */
    static Map<String, Object> map(JSONObject json) throws org.json.JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, plain(json.get(key)));
        }
        return map;
    }

    private static Object plain(Object value) throws org.json.JSONException {
        if (value instanceof JSONObject) {
            return map((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
