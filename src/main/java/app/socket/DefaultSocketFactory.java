package app.socket;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.client.Url;

import java.net.URI;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

public final class DefaultSocketFactory implements SocketFactory {
    public final OkHttpClient client;

    public DefaultSocketFactory(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final Socket createSocket(SocketEndpoint endpoint, SocketOpenConfig options) {
        try {
            IO.Options ioOptions = new IO.Options();
            ioOptions.r = options.forceNew;
            ioOptions.o = true;
            ioOptions.p = 3;
            ioOptions.d = true;
            ioOptions.j = this.client;
            ioOptions.i = this.client;
            String str = endpoint.path;
            // The path gets a leading "/" when the P check fails; it also ends managerId below.
            if (!StringsKt.P(str, "/")) {
                str = "/".concat(str);
            }
            ioOptions.b = str;
            ioOptions.k = new String[]{"websocket"};

            // Normalize the endpoint URL: scheme, default port, path and host
            URI uri = new URI(endpoint.url);
            String scheme = uri.getScheme();
            // matches() needs the whole string, so only http, https, ws and wss survive; any other
            // or missing scheme becomes https.
            if (scheme == null || !scheme.matches("^https?|wss?$")) {
                scheme = "https";
            }
            int port = uri.getPort();
            if (port == -1) {
                if (!"http".equals(scheme) && !"ws".equals(scheme)) {
                    if ("https".equals(scheme) || "wss".equals(scheme)) {
                        port = 443;
                    }
                } else {
                    port = 80;
                }
            }
            String uriPath = "/";
            String rawPath = uri.getRawPath();
            if (rawPath != null && rawPath.length() != 0) {
                uriPath = rawPath;
            }
            String rawUserInfo = uri.getRawUserInfo();
            String rawQuery = uri.getRawQuery();
            String rawFragment = uri.getRawFragment();
            String host = uri.getHost();
            // A null host falls back to group 2 of Url.a on the raw authority; no authority or no
            // match throws.
            if (host == null) {
                String rawAuthority = uri.getRawAuthority();
                if (rawAuthority == null) {
                    throw new RuntimeException("unable to parse the host from the authority");
                }
                Matcher matcher = Url.a.matcher(rawAuthority);
                if (!matcher.matches()) {
                    throw new RuntimeException("unable to parse the host from the authority");
                }
                host = matcher.group(2);
            }
            URI source = URI.create(scheme + "://" + (rawUserInfo != null ? rawUserInfo.concat("@") : "") + host
                    + (port != -1 ? ":" + port : "") + uriPath + (rawQuery != null ? "?".concat(rawQuery) : "")
                    + (rawFragment != null ? "#".concat(rawFragment) : ""));
            String managerId = scheme + "://" + host + ":" + port + ioOptions.b;

            // A cached manager is only reused when multiplexing and its namespace socket isn't already connected
            boolean newConnection;
            if (!ioOptions.r && ioOptions.s) {
                ConcurrentHashMap<String, Manager> managers = IO.b;
                Socket cached;
                newConnection = managers.containsKey(managerId)
                        && (cached = managers.get(managerId).s.get(source.getPath())) != null && cached.b;
            } else {
                newConnection = true;
            }
            Manager manager;
            // A manager made here is never put in the shared map, so later calls cannot reuse it.
            if (newConnection) {
                Logger logger = IO.a;
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(String.format("ignoring socket cache for %s", source));
                }
                manager = new Manager(source, ioOptions);
            } else {
                ConcurrentHashMap<String, Manager> managers = IO.b;
                if (!managers.containsKey(managerId)) {
                    Logger logger = IO.a;
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(String.format("new io instance for %s", source));
                    }
                    // putIfAbsent then get: concurrent callers all end up with whichever manager
                    // was stored first.
                    managers.putIfAbsent(managerId, new Manager(source, ioOptions));
                }
                manager = managers.get(managerId);
            }
            String query = source.getQuery();
            if (query != null) {
                String currentQuery = ioOptions.n;
                if (currentQuery == null || currentQuery.isEmpty()) {
                    ioOptions.n = query;
                }
            }

            // Reuse the manager's socket for this namespace or register a new one
            String namespace = source.getPath();
            ConcurrentHashMap<String, Socket> sockets = manager.s;
            Socket socket = sockets.get(namespace);
            if (socket == null) {
                socket = new Socket(manager, namespace, ioOptions);
                // On a lost race the other thread's socket is returned, and only the stored socket
                // gets the two handlers.
                Socket existing = sockets.putIfAbsent(namespace, socket);
                if (existing != null) {
                    socket = existing;
                } else {
                    socket.c("connecting", new io.socket.client.d_2(manager, socket));
                    socket.c("connect", new io.socket.client.e(socket, manager, namespace));
                }
            }
            return socket;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as URISyntaxException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
