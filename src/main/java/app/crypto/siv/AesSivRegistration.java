package app.crypto.siv;

import cd.e0_2;

import java.security.GeneralSecurityException;

import vc.p;

/** Registers the AES-SIV key manager and its primitive wrapper when the class is loaded. */
public final class AesSivRegistration {
  public static final int DEFAULT_VERSION = 0;

  static {
    new AesSivKeyManager();
    int configNameField = e0_2.CONFIG_NAME_FIELD_NUMBER;
    try {
      // Failure here surfaces as ExceptionInInitializerError, and later uses of this class then
      // fail with NoClassDefFoundError.
      p.f(new AesSivKeyManager(), true);
      p.g(new AesSivCipherFactory());
    } catch (GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }
}
