/*
 * Declares the callbacks an authorization flow reports to: loading start and finish, screen
 * lifecycle, step navigation, input milestones such as code, PIN, phone, card and password steps,
 * dialog and keyboard changes, and several kinds of error. It holds no state and cannot enforce
 * any call order, and every callback returns nothing.
 */
package auth.callbacks;

import androidx.annotation.NonNull;

import inv.feature.auth.analytics.api.CardRegError;
import inv.feature.auth.analytics.api.EmptyTokenError;
import inv.feature.auth.error.exception.AuthException;

public interface AuthListener {

    void onLoadingStarted();

    void onLoadingFinished();

    void onFinish();

    void onClose();

    void onCancelled();

    void onEmptyTokenError(EmptyTokenError error);

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onCreate();

    void onDestroy();

    void onNext();

    void onStepBack();

    /**
     * Auth and session errors both arrive as AuthException, while onUnknownError accepts any
     * Throwable.
     */
    void onAuthError(final AuthException ex);

    void onUnknownError(final Throwable ex);

    void onTimeout();

    void onHelpClicked();

    void onRetry();

    /**
     * Carries the non-null cause together with a delay given in seconds.
     */
    void onRetryAfter(@NonNull Throwable error, long seconds);

    void onDialogShown();

    void onDialogDismissed();

    void onKeyboardShown();

    void onKeyboardHidden();

    void onBackPressed();

    void onSessionError(final AuthException ex);

    void onCodeSent();

    void onCodeAccepted();

    void onPhoneEntered();

    void onPinCreated();

    void onCardRegError(final CardRegError error);

    void onCardAdded();

    void onCardSkipped();

    void onPasswordEntered();

    void onPasswordCreated();

    void onSuccessFinished();
}
