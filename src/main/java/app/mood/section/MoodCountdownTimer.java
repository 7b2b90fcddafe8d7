package app.mood.section;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import inv.feature.market.main.composite.presentation.sections.moodAndTendencies.MoodAndTendenciesFragmentDelegate;

public final class MoodCountdownTimer extends CountDownTimer {

	/**
	 * Делегат для настроения и тенденций
	 */
	public final MoodAndTendenciesFragmentDelegate delegate;

	/**
	 * Конструктор.
	 *
	 * @param currentServerTime длительность отсчёта в миллисекундах
	 * @param delegate делегат для настроения и тенденций
	 */
	public MoodCountdownTimer(final long currentServerTime, final MoodAndTendenciesFragmentDelegate delegate) {
		// The first argument is the total countdown length in milliseconds. With a one-second
		// interval, refresh() runs about once per second until that length elapses.
		super(currentServerTime, TimeUnit.SECONDS.toMillis(1));
		this.delegate = delegate;
	}

	/**
	 * @see CountDownTimer#onTick(long)
	 */
	@Override
	public void onTick(final long millisUntilFinished) {
		delegate.getViewModel().refresh();
	}

	/**
	 * @see CountDownTimer#onFinish()
	 */
	@Override
	public void onFinish() {
		delegate.getViewModel().refresh();
		// Clears the delegate's running flag before cancelling the timer reference the delegate
		// holds.
		delegate.timerRunning = false;
		if (delegate.countDownTimer != null) {
			delegate.countDownTimer.cancel();
		}
	}
}
