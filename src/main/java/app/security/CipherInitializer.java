/*
 * Declares one init step taking a key string; callers must handle its three checked java.security
 * exceptions.
 */
package app.security;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public interface CipherInitializer {
    void init(String key) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException;
}
