/*
 * Decides whether certificate chains are trusted, using certificates loaded from a BKS keystore
 * stream instead of the platform store. The constructor loads the keystore, initialises an X509
 * TrustManagerFactory with it and keeps the X509 managers the factory returns. The check methods
 * then try those managers in list order and accept a chain at the first manager that accepts it.
 * getAcceptedIssuers merges the issuers of all kept managers. The constructor closes the stream
 * itself, so callers must not reuse it.
 */
package app.net.tls;

import app.style.BondInfo;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CompositeTrustManager implements X509TrustManager {

    /**
     * Filled only by the constructor; list order decides which manager is asked first.
     */
    public final ArrayList<X509TrustManager> trustManagers = new ArrayList<>();

    public CompositeTrustManager(InputStream inputstream) throws IllegalArgumentException {

        // A null stream is rejected before anything is loaded, so the finally block below never
        // sees null.
        if (inputstream == null) {
            throw new IllegalArgumentException("inputstream or trustPwd is null");
        }

        System.currentTimeMillis();

        // If loading fails with one of the caught errors, construction still succeeds but the list
        // stays empty, and every later server check then throws.
        try {
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            KeyStore trustStore = KeyStore.getInstance("bks");
            trustStore.load(inputstream, "".toCharArray());
            tmf.init(trustStore);

            final TrustManager[] factoryManagers = tmf.getTrustManagers();

            // Factory entries that are not X509TrustManager are skipped, so the list can be
            // shorter than the factory's array.
            for (int i = 0; i < factoryManagers.length; i++) {
                final TrustManager tm = factoryManagers[i];
                if (tm instanceof X509TrustManager) {
                    trustManagers.add((X509TrustManager) tm);
                }
            }
        } catch (OutOfMemoryError | NegativeArraySizeException | KeyStoreException | CertificateException |
                 IOException | NoSuchAlgorithmException e) {
            e.getMessage();

        } finally {
            // Runs on success and on failure; Guava's closeQuietly also swallows an IOException
            // raised while closing.
            com.google.common.io.Closeables.closeQuietly(inputstream);
        }

        System.currentTimeMillis();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // Set only when one manager returns without throwing; an empty list leaves it false and
        // the method throws.
        boolean isChecked = false;

        for (X509TrustManager trustManager : trustManagers) {
            try {
                trustManager.checkServerTrusted(chain, authType);
                isChecked = true;
                break;
            } catch (CertificateException e) {
                e.getMessage();
            }
        }

        if (!isChecked) {
            throw new CertificateException("checkServerTrusted CertificateException");
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // A null chain fails here with NullPointerException before any manager is consulted.
        int certificatesCount = chain.length;

        System.currentTimeMillis();

        for (int i = 0; i < chain.length; i++) {
            final X509Certificate x509Certificate = chain[i];
            Objects.toString(x509Certificate.getSubjectDN());
            Objects.toString(x509Certificate.getIssuerDN());
            Objects.toString(x509Certificate.getSerialNumber());
        }

        // Without any loaded trust manager no chain can be verified
        if (trustManagers.isEmpty()) {
            throw new CertificateException("checkServerTrusted CertificateException");
        }

        // Earlier rejections are ignored while a later manager may still accept, and only the last
        // manager's exception is rethrown. With two managers, if the first rejects and the second
        // accepts, the chain passes; if both reject, the second one's exception reaches the
        // caller.
        for (int i = 0, size = trustManagers.size(); i < size; i++) {
            try {
                final X509TrustManager tm = trustManagers.get(i);

                final X509Certificate[] acceptedIssuers = tm.getAcceptedIssuers();
                if (acceptedIssuers != null) {
                    for (int k = 0; k < acceptedIssuers.length; k++) {
                        final X509Certificate x509Certificate = acceptedIssuers[k];
                        Objects.toString(x509Certificate.getIssuerDN());
                    }
                }

                tm.checkServerTrusted(chain, authType);
                Objects.toString(chain[chain.length - 1].getIssuerDN());
                break;
            } catch (CertificateException e) {
                e.getMessage();
                if (i == size - 1) {
                    if (chain.length > 0) {
                        Objects.toString(chain[chain.length - 1].getIssuerDN());
                    }
                    throw e;
                }
            }
        }

        System.currentTimeMillis();

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {

        // Any exception, such as a manager returning null issuers, discards the partial list and
        // yields an empty array.
        try {
            List<X509Certificate> list = new ArrayList<>();
            for (X509TrustManager trustManager : trustManagers) {
                list.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
            }
            return list.toArray(new X509Certificate[list.size()]);
        } catch (Exception e) {
            e.getMessage();
        }
        return new X509Certificate[]{};
    }
}
