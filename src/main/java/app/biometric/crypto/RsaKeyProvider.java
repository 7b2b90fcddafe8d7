/*
 * Marker type for key providers that supply the RSA biometric key pair.
 */
package app.biometric.crypto;

public interface RsaKeyProvider extends KeyProvider {
}
