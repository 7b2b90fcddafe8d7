/*
 * Pairs a Cipher with a step run on it that may throw padding or block size exceptions.
 */
package app.crypto3;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public interface CipherOperation {
    void process(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

    Cipher getCipher();
}
