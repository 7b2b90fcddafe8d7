/*
 * Single callback that completes a cipher operation and may fail with padding or block-size
 * errors.
 */
package auth.crypto;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface CipherFinalizer {
    void doFinal() throws BadPaddingException, IllegalBlockSizeException;
}
