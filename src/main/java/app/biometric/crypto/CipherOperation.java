/*
 * Step that runs a caller-supplied, already initialized Cipher over stored token data, in either
 * direction.
 */
package app.biometric.crypto;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public interface CipherOperation {
    void decrypt(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

    void encrypt(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;
}
