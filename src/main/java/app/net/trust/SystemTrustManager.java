/*
 * Wraps the first X509TrustManager that the default TrustManagerFactory produces for a given
 * KeyStore and forwards checks to it. Accepted issuers are read once at construction and cached;
 * checkServerTrusted uses them for a shortcut on single-certificate chains before falling back to
 * the delegate.
 */
package app.net.trust;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager {
    public X509TrustManager delegate = null;
    public X509Certificate[] acceptedIssuers = null;

    public SystemTrustManager(KeyStore keystore) throws NoSuchAlgorithmException, KeyStoreException {

        final String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(defaultAlgorithm);
        tmf.init(keystore);
        final TrustManager[] tms = tmf.getTrustManagers();

        // Only the first X509TrustManager in the array is kept; if there is none the constructor
        // throws NoSuchAlgorithmException, so a constructed instance always has a delegate.
        for (int i = 0; i < tms.length; i++) {
            if (tms[i] instanceof X509TrustManager) {
                delegate = (X509TrustManager) tms[i];
                break;
            }
        }

        if (delegate == null) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }

        acceptedIssuers = delegate.getAcceptedIssuers();
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Null chains, chains of two or more certificates and a null first element bypass the
        // shortcut, with no separate validity check here.
        if (chain == null || chain.length != 1 || chain[0] == null) {
            delegate.checkServerTrusted(chain, authType);
            return;
        }

        // A lone certificate that is itself an accepted issuer passes after a validity check.
        chain[0].checkValidity();

        if (acceptedIssuers == null) {
            delegate.checkServerTrusted(chain, authType);
            return;
        }

        // Matching uses X509Certificate.equals, which compares encoded forms, so an identical
        // certificate matches even as a different object.
        for (int i = 0; i < acceptedIssuers.length; i++) {
            if (chain[0].equals(acceptedIssuers[i])) {
                return;
            }
        }

        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }
}
