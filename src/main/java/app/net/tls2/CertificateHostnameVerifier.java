/*
 * Accepts a TLS peer for a host name only when CertificateChainChecker.check raises no
 * SSLException for the session's first peer certificate. Any such exception becomes a false result
 * instead of propagating.
 */
package app.net.tls2;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String domainName, SSLSession session) {
        try {
            // Index 0 of the peer chain is the peer's own certificate. getPeerCertificates throws
            // SSLPeerUnverifiedException, a kind of SSLException, for an unverified peer, which
            // also yields false.
            X509Certificate x509Certificate = (X509Certificate) session.getPeerCertificates()[0];
            x509Certificate.getSubjectDN().getName();
            CertificateChainChecker.check(domainName, x509Certificate);
            vf.b_2.a();
            return true;
        } catch (SSLException e) {
            e.getMessage();
            return false;
        }
    }
}
