/*
 * Opens HTTP connections wrapped by Firebase Performance instrumentation, with the path chosen by
 * two static flags on ViewFinder. When HTTPS is off, the instrumented connection is returned as
 * is. When it is on, the connection is cast to HttpsURLConnection and, if custom trust is enabled,
 * given a socket factory from a fresh TLS context built around a CombinedTrustManager.
 */
package app.network;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import app.build.BuildFlags;

import app.callback2.ViewFinder;

import app.net.trust.CombinedTrustManager;

/** Opens Firebase-instrumented connections, with a custom trust manager for HTTPS when enabled. */
public final class HttpConnections {
    /**
     * Timeouts in milliseconds (10 s connect, 30 s read); openConnection does not apply them, so
     * callers must set them on the returned connection.
     */
    public static final int CONNECT_TIMEOUT_MS;
    public static final int READ_TIMEOUT_MS;

    static {
        // Reading the flag initializes the build flags class; the value is not used.
        boolean debug = BuildFlags.DEBUG;
        CONNECT_TIMEOUT_MS = 10_000;
        READ_TIMEOUT_MS = 30_000;
    }

    public static HttpURLConnection openConnection(URL url)
            throws IOException, GeneralSecurityException {
        if (!ViewFinder.useHttps) {
            return (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        }

        // The URL must open an HTTPS connection here, or this cast throws ClassCastException.
        HttpsURLConnection connection =
                (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        if (ViewFinder.customTrustEnabled) {
            // A new context is built on every call, so each connection gets its own socket
            // factory.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager[] trustManagers = { new CombinedTrustManager(null, ViewFinder.customTrustEnabled) };
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            connection.setSSLSocketFactory(socketFactory);
        }
        return connection;
    }
}
