/*
 * Abstract check that takes a host and a raw certificate chain list, returns a list, and may throw
 * SSLPeerUnverifiedException.
 */
package net.ralmero;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateVerifier {
    public abstract List verifyChain(String host, List chain)
            throws SSLPeerUnverifiedException;
}
