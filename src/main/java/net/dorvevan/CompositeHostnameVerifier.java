/*
 * Accepts a TLS host only when OkHttp's built-in verifier and the verifier in the
 * TrustConfigurer's trust configuration both approve it.
 */
package net.dorvevan;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class CompositeHostnameVerifier implements HostnameVerifier {
    public final TrustConfigurer context;

    public CompositeHostnameVerifier(TrustConfigurer context) {
        this.context = context;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Because && short-circuits, the configured verifier runs only after OkHttp's own check
        // passes.
        return okhttp3.internal.tls.OkHostnameVerifier.INSTANCE.verify(hostname, session) && this.context.trustConfig.hostnameVerifier.verify(hostname, session);
    }

}
