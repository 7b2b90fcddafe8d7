/*
 * Checks certificate chains against the platform's default trust store and, when a custom KeyStore
 * is given, against that store as a fallback. The constructor builds one SystemTrustManager per
 * source and merges their accepted issuers. Both check methods route through checkTrusted, which
 * asks the default manager first and consults the custom one only after a CertificateException.
 */
package app.net.trust;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

public final class CombinedTrustManager implements X509TrustManager {
    public boolean skipValidation = false;
    public final X509Certificate[] acceptedIssuers;
    public SystemTrustManager storeTrustManager = null;
    public SystemTrustManager defaultTrustManager = null;

    public CombinedTrustManager(KeyStore customKeyStore, boolean skipValidation) throws NoSuchAlgorithmException, KeyStoreException {
        this.skipValidation = skipValidation;
        List<X509Certificate> acceptedIssuersCollection = new ArrayList<>();

        // Passing a null KeyStore makes the underlying TrustManagerFactory load the platform's
        // default trust anchors.
        defaultTrustManager = new SystemTrustManager(null);
        for (final X509Certificate cert : defaultTrustManager.getAcceptedIssuers()) {
            acceptedIssuersCollection.add(cert);
        }

        // With no custom store, storeTrustManager stays null and checkTrusted rethrows the default
        // manager's rejection unchanged.
        if (customKeyStore != null) {
            storeTrustManager = new SystemTrustManager(customKeyStore);
            for (final X509Certificate cert : storeTrustManager.getAcceptedIssuers()) {
                acceptedIssuersCollection.add(cert);
            }
        }

        // Issuers keep their order, default ones first and then the custom store's, with no
        // duplicate removal; for example 150 system issuers plus 2 custom ones give an array of
        // 152.
        X509Certificate[] acceptedCerts = new X509Certificate[acceptedIssuersCollection.size()];
        acceptedCerts = acceptedIssuersCollection.toArray(acceptedCerts);
        acceptedIssuers = acceptedCerts;
    }

    // Tries the default trust manager first and falls back to the key-store one when it rejects the chain.
    public final void checkTrusted(X509Certificate[] chain, String authType, boolean isServer) throws CertificateException {
        if (isServer) {
            try {
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                // When the fallback also rejects, its exception propagates and the default
                // manager's exception is discarded.
                if (storeTrustManager == null) {
                    throw ce;
                }

                storeTrustManager.checkServerTrusted(chain, authType);
            }
        } else {
            try {
                defaultTrustManager.checkClientTrusted(chain, authType);
            } catch (CertificateException ce) {
                if (storeTrustManager == null) {
                    throw ce;
                }

                storeTrustManager.checkClientTrusted(chain, authType);
            }
        }
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkTrusted(chain, authType, false);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkTrusted(chain, authType, true);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }
}
