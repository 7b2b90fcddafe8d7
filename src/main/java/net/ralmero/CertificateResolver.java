/*
 * Contract that maps one X509 certificate to another X509 certificate.
 */
package net.ralmero;

import java.security.cert.X509Certificate;

public interface CertificateResolver {
    public X509Certificate resolveCertificate(X509Certificate x509Certificate);
}
