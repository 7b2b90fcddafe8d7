/*
 * Undoes the enrollment: deletes the token cipher's key, clears the entry that the signature
 * setting selects, logs out and sets the stored flag to false.
 */
package crypto.auth;

import app.biometric.crypto.TokenCipherSource;
import app.storage2.SettingsStore;
import app.storage3.KeyValueStore;

import auth.flags.AuthSettings;

public final class CryptoCompletionStep implements AuthTokenStore {
   public final AuthSettings authChecker;
   public final KeyValueStore storage;
   public final SettingsStore tracker;
   public final TokenCipherSource cryptoProvider;

   public CryptoCompletionStep(AuthSettings authChecker, KeyValueStore storage, SettingsStore tracker, TokenCipherSource cryptoProvider) {
      this.authChecker = authChecker;
      this.storage = storage;
      this.tracker = tracker;
      this.cryptoProvider = cryptoProvider;
   }

   @Override
   public final void finish() {
      this.cryptoProvider.getTokenCipher().deleteKey();
      // Mirrors CryptoAuthStep.process, which writes setLocale in signature mode and saveEmail
      // otherwise, so the same setting must hold here.
      if (this.authChecker.isSignature()) {
         this.storage.setLocale(null);
      } else {
         this.storage.saveEmail(null);
      }

      this.storage.logout();
      this.tracker.setStoredFlag(Boolean.FALSE);
   }
}
