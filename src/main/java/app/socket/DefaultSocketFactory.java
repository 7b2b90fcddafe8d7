/*
 * Builds socket.io client sockets that share one OkHttp client for HTTP calls and WebSockets. It
 * takes forceNew from the open config and fixes the other options: secure, reconnection with three
 * attempts, and WebSocket as the only transport. The endpoint supplies the URL and the path.
 */
package app.socket;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URI;

import okhttp3.OkHttpClient;
import io.socket.client.Manager;
import io.socket.client.Url;
import kotlin.text.StringsKt;

public final class DefaultSocketFactory implements SocketFactory {
    public final OkHttpClient client;

    public DefaultSocketFactory(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final Socket createSocket(SocketEndpoint endpoint, SocketOpenConfig options) {
        try {
            IO.Options ioOptions = new IO.Options();
            // forceNew comes from the config, and the no-argument SocketOpenConfig sets it to
            // true.
            ioOptions.forceNew = options.forceNew;
            ioOptions.reconnection = true;
            // Reconnection is capped at three attempts, after which the manager stops retrying.
            ioOptions.reconnectionAttempts = 3;
            ioOptions.secure = true;
            ioOptions.callFactory = this.client;
            ioOptions.webSocketFactory = this.client;
            String str = endpoint.getSuffix();
            // The path gets a leading "/" when it has none.
            if (!str.startsWith("/")) {
                // For example, the suffix "socket.io" becomes "/socket.io", while "/ws" stays as
                // it is.
                str = "/".concat(str);
            }
            ioOptions.path = str;
            ioOptions.transports = new String[]{"websocket"};

            // socket.io picks the manager for the endpoint and its namespace socket.
            return IO.socket(new URI(endpoint.getUrl()), ioOptions);
        } catch (Throwable throwable) {
            // The throw keyword only satisfies the compiler, since rethrow always throws and never
            // returns.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as URISyntaxException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
