/*
 * Turns a primitive set of vc.c_2 ciphers into one vc.c_2, routing each call to entries of that
 * set. Encryption uses only the set's primary entry. Decryption first splits off a 5-byte prefix
 * and tries each entry registered under that prefix, then tries the raw entries on the full input.
 * The first entry that decrypts wins. a(l_2) is the factory method that wraps a given set.
 */
package app.crypto.siv;

import dd.f_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

import vc.l_2;
import vc.m_2;

/** Wraps a primitive set into a single primitive. */
public final class AesSivCipherFactory implements m_2 {
  /**
   * Shared by every wrapper instance. It is used only to log entries whose prefix matched but
   * whose decryption failed.
   */
  public static final Logger logger = Logger.getLogger(AesSivCipherFactory.class.getName());

  public AesSivCipherFactory() {}

  /**
   * b and c both report vc.c_2, so the input primitive type and the produced primitive type are
   * the same.
   */
  @Override
  public Class<vc.c_2> b() {
    return vc.c_2.class;
  }

  @Override
  public Class<vc.c_2> c() {
    return vc.c_2.class;
  }

  /** Encrypts with the primary entry and prepends its prefix; decrypts with matching-prefix entries, then raw ones. */
  public static final class AesSivCipher implements vc.c_2 {
    public final l_2<vc.c_2> primitiveSet;

    public AesSivCipher(final l_2<vc.c_2> primitiveSet) {
      this.primitiveSet = primitiveSet;
    }

    @Override
    public byte[] a(final byte[] plaintext, final byte[] associatedData)
        throws GeneralSecurityException {
      // The output is the primary entry's prefix followed by the ciphertext that entry's primitive
      // produced for the same plaintext and associated data.
      return f_2.a(new byte[][] {this.primitiveSet.b.a(),
          ((vc.c_2) this.primitiveSet.b.a).a(plaintext, associatedData)});
    }

    @Override
    public byte[] b(final byte[] ciphertext, final byte[] associatedData)
        throws GeneralSecurityException {
      // try non-raw keys, whose ciphertexts start with a 5-byte prefix
      if (ciphertext.length > 5) {
        byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
        byte[] ciphertextNoPrefix =
            Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
        for (l_2.a_2<vc.c_2> entry : this.primitiveSet.a(prefix)) {
          try {
            // Returns on the first entry that succeeds. A failure is logged and the next entry
            // with the same prefix is tried.
            return entry.a.b(ciphertextNoPrefix, associatedData);
          } catch (GeneralSecurityException e) {
            logger.info(
                    "ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
            continue;
          }
        }
      }
      // try raw keys
      for (l_2.a_2<vc.c_2> entry :
          this.primitiveSet.a(vc.b_2.a)) {
        try {
          return entry.a.b(ciphertext, associatedData);
        } catch (GeneralSecurityException e) {
          continue;
        }
      }
      // Reached when no prefixed entry and no raw entry could decrypt, including when the set has
      // no entries of either kind.
      throw new GeneralSecurityException("decryption failed");
    }
  }

  @Override
  public Object a(l_2 primitiveSet) throws GeneralSecurityException {
    // Each call builds a new wrapper around the given set, and the wrapper keeps a reference to
    // that set.
    return new AesSivCipher(primitiveSet);
  }
}
