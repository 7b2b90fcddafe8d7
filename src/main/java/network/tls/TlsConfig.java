/*
 * Holds a trust manager and a hostname verifier, each stored under its platform interface type.
 * The nested Builder only declares mutable fields. Its three lists start empty, the two object
 * references start null and followRedirects starts false.
 */
package network.tls;

import app.events4.KeyValueStorage;
import app.events4.ListenerRegistry;
import app.tls.PinnedHostnameVerifier;
import app.tls.TlsTrustManager;
import ru.melrano.mobile.core.tls.CertificatePin;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

public final class TlsConfig {
    public final X509TrustManager trustManager;
    public final HostnameVerifier hostnameVerifier;

    /**
     * The constructor accepts the concrete TlsTrustManager and PinnedHostnameVerifier types, but
     * the fields expose them only as X509TrustManager and HostnameVerifier.
     */
    public TlsConfig(TlsTrustManager trustManager, PinnedHostnameVerifier hostnameVerifier) {
        this.trustManager = trustManager;
        this.hostnameVerifier = hostnameVerifier;
    }

    public static final class Builder {
        public ListenerRegistry proxySelector;
        public KeyValueStorage cookieJar;
        public boolean followRedirects;
        /**
         * Holds CertificatePin entries; this list and the two below are final, so their contents
         * change but the lists themselves are never replaced.
         */
        public final ArrayList<CertificatePin> interceptors = new ArrayList<>();
        public final ArrayList<X509Certificate> networkInterceptors = new ArrayList<>();
        public final ArrayList<String> authenticators = new ArrayList<>();
    }
}
