/*
 * Runs the countdown for the SMS code screen: each tick saves the time left on the fragment and
 * shows it in whole seconds, and at the end it stops the timer and reports an auth error.
 */
package app.listeners2;

import android.os.CountDownTimer;

import inv.feature.auth.error.exception.AuthException;
import inv.feature.auth.error.model.AuthStage;
import inv.feature.auth.main.presentation.fragment.SmsConfirmationFragment;

import java.util.concurrent.TimeUnit;

import ru.melrano.investor.R;

public final class SmsCountdownTimer extends CountDownTimer {
    public final SmsConfirmationFragment fragment;

    /**
     * j is the total time and j2 the tick interval, both in milliseconds, as CountDownTimer
     * expects.
     */
    public SmsCountdownTimer(long j, long j2, SmsConfirmationFragment smsConfirmationFragment) {
        super(j, j2);
        this.fragment = smsConfirmationFragment;
    }

    @Override
    public final void onFinish() {
        SmsConfirmationFragment smsConfirmationFragment = this.fragment;
        smsConfirmationFragment.cancelTimer();
        // The error carries stage CARD_REG_AUTHENTICATE and the time-is-up key, and the view
        // model's handleError deals with it.
        smsConfirmationFragment.getViewModel().handleError(new AuthException(AuthStage.CARD_REG_AUTHENTICATE, "Sms_code_time_is_up_error", null, null));
    }

    @Override
    public final void onTick(long j) {
        SmsConfirmationFragment smsConfirmationFragment = this.fragment;
        // Saved on the fragment before the label is updated.
        smsConfirmationFragment.timerMillisLeft = j;
        // toSeconds cuts off the fraction, so 4999 ms shows as 4.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(j);
        smsConfirmationFragment.getBinding().timerText.setText(smsConfirmationFragment.getString(R.string.auth_main_sms_timer_help, Long.valueOf(seconds)));
    }
}
