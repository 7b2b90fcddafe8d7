/*
 * Chooses how TLS sockets are set up on Android from a list of socket adapters. The list is built
 * once in the constructor and kept only for adapters that report support. For each socket, the
 * first adapter in that list that matches it sets the hostname and protocols and later reads the
 * chosen protocol. It also builds a certificate-chain cleaner from Android's trust-manager
 * extensions, falling back to the parent's cleaner, and answers cleartext questions from the
 * platform network security policy.
 */
package tls.platform;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import app.network.tls.AndroidCertificateChainCleaner;
import app.network.tls.AndroidSocketAdapter;
import socketadapter.AndroidSocketAdapterFactory;
import app.network.tls.BouncyCastleSocketAdapter;
import app.network.tls.ConscryptSocketAdapter;
import app.network.tls.LazySocketAdapter;
import app.network.tls.SocketAdapter;

import kotlin.collections.CollectionsKt;

import net.ralmero.CertificateVerifier;

import okhttp3.Protocol;

public final class AndroidPlatform extends Platform2 {

    /**
     * Ordered list of supported adapters; the order set in the constructor decides which adapter
     * wins when several match a socket.
     */
    public final ArrayList<SocketAdapter> providers;

    public AndroidPlatform() {
        SocketAdapter[] socketAdapters;
        SocketAdapter socketAdapter;
        // The built-in adapter is created only on API 29 or later; otherwise the slot stays null
        // and is dropped below.
        if (Companion.isAndroid() && Build.VERSION.SDK_INT >= 29) {
            socketAdapter = new AndroidSocketAdapter();
        } else {
            socketAdapter = null;
        }
        socketAdapters = new SocketAdapter[]{
                socketAdapter,
                new LazySocketAdapter(AndroidSocketAdapterFactory.FACTORY),
                new LazySocketAdapter(ConscryptSocketAdapter.FACTORY),
                new LazySocketAdapter(BouncyCastleSocketAdapter.FACTORY)
        };
        // Removes the null slot, so on older devices the list starts with the first lazy adapter.
        List<SocketAdapter> adaptersToFilter = CollectionsKt.listOfNotNull(socketAdapters);
        ArrayList<SocketAdapter> adapters = new ArrayList<>();
        for (SocketAdapter adapter : adaptersToFilter) {
            // Adapters whose isSupported returns false are left out here and never consulted
            // later.
            if (adapter.isSupported()) {
                adapters.add(adapter);
            }
        }
        this.providers = adapters;
    }

    @Override
    public CertificateVerifier buildCertificateChainCleaner(X509TrustManager trustManager) {
        CertificateVerifier verifier = null;
        X509TrustManagerExtensions extensions = null;
        // X509TrustManagerExtensions rejects trust managers it cannot wrap with
        // IllegalArgumentException; catching it sends control to the parent fallback.
        try {
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException ignored) {
        }
        if (extensions != null) {
            verifier = new AndroidCertificateChainCleaner(trustManager, extensions);
        }
        // Reached only when the extensions could not be built.
        if (verifier == null) {
            verifier = super.buildCertificateChainCleaner(trustManager);
        }
        return verifier;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        SocketAdapter socketAdapter = null;
        // Stops at the first match, so an earlier adapter in providers takes priority.
        for (SocketAdapter provider : providers) {
            if (provider.matchesSocket(sslSocket)) {
                socketAdapter = provider;
                break;
            }
        }

        // When no adapter matches, the socket is left as it is and no TLS extensions are set.
        if (socketAdapter != null) {
            socketAdapter.configureSocket(sslSocket, hostname, protocols);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter socketAdapter = null;
        for (SocketAdapter provider : providers) {
            if (provider.matchesSocket(sslSocket)) {
                socketAdapter = provider;
                break;
            }
        }
        // Returns null when no adapter matches the socket.
        return socketAdapter != null ? socketAdapter.selectProtocol(sslSocket) : null;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean isCleartextTrafficPermitted2(String hostname) {
        // The hostname is checked against the app's network security policy, so the answer can
        // differ per host.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    public static final boolean supportsTlsExtensions = Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
}
