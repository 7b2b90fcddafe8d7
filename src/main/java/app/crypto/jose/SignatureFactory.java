/*
 * Creates a java.security.Signature for an algorithm name, from the given Provider or from the
 * default provider search when none is given, and optionally applies RSASSA-PSS parameters. An
 * unknown algorithm yields null rather than an exception, so callers must check the result.
 */
package app.crypto.jose;

import com.nimbusds.jose.JOSEException;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.security.spec.PSSParameterSpec;

public final class SignatureFactory {
    public static Signature getSignature(String algorithm, Provider provider, PSSParameterSpec pssParameterSpec) throws JOSEException {
        Signature signature;
        try {
            if (provider != null) {
                signature = Signature.getInstance(algorithm, provider);
            } else {
                signature = Signature.getInstance(algorithm);
            }
            if (pssParameterSpec != null) {
                try {
                    signature.setParameter(pssParameterSpec);
                    return signature;
                } catch (InvalidAlgorithmParameterException e) {
                    // Rejected PSS parameters become a JOSEException carrying the original cause.
                    throw new JOSEException("Invalid RSASSA-PSS salt length parameter: " + e.getMessage(), e);
                }
            }
            return signature;
        } catch (NoSuchAlgorithmException unused) {
            return null;
        }
    }
}
