/*
 * Turns authentication screen, PIN and biometry callbacks into analytics events through the
 * AnalyticsEventTracker helpers. Show events open with startEvent, and for the PIN create help and
 * Chrome Custom Tabs screens they close with endEvent under the same name. One-off actions use
 * sendSimpleEvent. Most names take an "Authentication" or "Registration" prefix from
 * isAuthentication, which asks the AuthStateStore, so the store's state at call time picks the
 * name.
 */
package app.auth.events;

import inv.library.auth.api.domain.exception.AuthorizationException;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.analytics2.AnalyticsEventTracker;
import nc0.AuthStateStore;

public final class AuthAnalyticsTracker extends AnalyticsEventTracker implements AuthEventListener {

   /**
    * Source of the authentication-or-registration flag read for every prefixed event, and the
    * target of onRetry.
    */
   public final AuthStateStore authState;

   public AuthAnalyticsTracker(AuthEventSource eventSource, AuthStateStore amountPresenter) {
      super();
      this.authState = amountPresenter;
   }

   @Override
   public final void endChromeCustomTabs() {
      // Same name that startChromeCustomTabs passes to startEvent; the two strings must stay in
      // step.
      endEvent("Authentication ChromeCustomTabs Show");
   }

   @Override
   public final void endPinCreateHelp() {
      String showEvent;
      // The flag is read again at end time, so if the store's state changed since
      // onPinCreateHelpShown, the ended name differs from the started one.
      if (isAuthentication()) {
         showEvent = "Authentication PINCreateHelp Show";
      } else {
         showEvent = "Registration PINCreateHelp Show";
      }
      endEvent(showEvent);
   }

   @Override
   public final Map<String, Object> getUserQualifications() {
      // No extra user attributes are supplied; an empty map is returned on every call.
      return MapsKt.emptyMap();
   }

   @Override
   public final boolean isAuthentication() {
      return this.authState.isAuthentication();
   }

   @Override
   public final void onErrorScreenShown() {
      startEvent("AuthenticationErrorScreen Show");
   }

   @Override
   public final void onFingerprintSuccess() {
      sendSimpleEvent("Fingerprint Success Login");
   }

   @Override
   public final void onPinBiometryError(AuthorizationException authorizationException) {
      // ErrorCode mapping: InvalidCredentials sends "16", ExpiredToken sends "5", and any other
      // exception, or null, sends "other"; an ExpiredToken error yields {ErrorCode=5}.
      sendSimpleEvent("Authentication PINBiometryError Show", MapsKt.mapOf(TuplesKt.to("ErrorCode", authorizationException instanceof AuthorizationException.InvalidCredentials ? "16" : authorizationException instanceof AuthorizationException.ExpiredToken ? "5" : "other")));
   }

   @Override
   public final void onPinCreateHelpNewCodeClick() {
      String newCodeClickEvent;
      if (isAuthentication()) {
         newCodeClickEvent = "Authentication PINCreateHelp NewCode Click";
      } else {
         newCodeClickEvent = "Registration PINCreateHelp NewCode Click";
      }
      sendSimpleEvent(newCodeClickEvent);
   }

   @Override
   public final void onPinCreateHelpShown() {
      String showEvent;
      if (isAuthentication()) {
         showEvent = "Authentication PINCreateHelp Show";
      } else {
         showEvent = "Registration PINCreateHelp Show";
      }
      startEvent(showEvent);
   }

   @Override
   public final void onPinLoginShown() {
      String showEvent;
      if (isAuthentication()) {
         showEvent = "Authentication PINLogin Show";
      } else {
         showEvent = "Registration PINLogin Show";
      }
      startEvent(showEvent);
   }

   @Override
   public final void onPinUpdateShown() {
      String showEvent;
      if (isAuthentication()) {
         showEvent = "Authentication PINUpdate Show";
      } else {
         // In registration this reports a PINCreate name, not a PINUpdate one.
         showEvent = "Registration PINCreate Show";
      }
      startEvent(showEvent);
   }

   @Override
   public final void onPinUpdateTimeout() {
      // Always uses the Authentication prefix whatever isAuthentication says; registration
      // timeouts have their own callbacks.
      startEvent("Authentication PINUpdateTimeOut Show");
   }

   @Override
   public final void onRegistrationPinCreateTimeout() {
      startEvent("Registration PINCreateTimeOut Show");
   }

   @Override
   public final void onRegistrationPinUpdateTimeout() {
      startEvent("Registration PINUpdateTimeOut Show");
   }

   @Override
   public final void onRetry() {
      // Delegates to the store; no analytics event is sent.
      this.authState.retry();
   }

   @Override
   public final void startChromeCustomTabs() {
      startEvent("Authentication ChromeCustomTabs Show");
   }

   /**
    * Sent once the authorization has gone through, under the Authentication or Registration prefix.
    */
   @Override
   public final void trackAuthorizationSuccess() {
      sendSimpleEvent(isAuthentication() ? "Authentication Success" : "Registration Success");
   }
}
