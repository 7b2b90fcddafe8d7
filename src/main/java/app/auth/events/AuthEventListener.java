/*
 * Callback contract for auth screen events: shows, clicks, timeouts, biometry errors, retry and
 * success, plus isAuthentication, which implementations use to choose between authentication and
 * registration variants.
 */
package app.auth.events;

import inv.library.auth.api.domain.exception.AuthorizationException;

public interface AuthEventListener {
   void endChromeCustomTabs();

   void endPinCreateHelp();

   boolean isAuthentication();

   void onErrorScreenShown();

   void onFingerprintSuccess();

   void onPinBiometryError(AuthorizationException exception);

   void onPinCreateHelpNewCodeClick();

   void onPinCreateHelpShown();

   void onPinLoginShown();

   void onPinUpdateShown();

   void onPinUpdateTimeout();

   void onRegistrationPinCreateTimeout();

   void onRegistrationPinUpdateTimeout();

   void onRetry();

   void startChromeCustomTabs();

   /** The PIN or biometric authorization went through. */
   void trackAuthorizationSuccess();
}
