/*
 * Supplies whichever token cipher the current settings call for.
 */
package app.biometric.crypto;

public interface TokenCipherSource {
    TokenCipher getTokenCipher();
}
