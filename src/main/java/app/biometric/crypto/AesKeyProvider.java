/*
 * Marker type for key providers that supply the AES biometric key.
 */
package app.biometric.crypto;

public interface AesKeyProvider extends KeyProvider {
}
