/*
 * Callback contract that receives a list of X509 certificates together with a list of certificate
 * pins.
 */
package app.events4;

import java.security.cert.X509Certificate;
import java.util.List;

import ru.melrano.mobile.core.tls.CertificatePin;

public interface CertificatePinListener {
    void onCertificates(List<? extends X509Certificate> list, List<CertificatePin> list2);
}
