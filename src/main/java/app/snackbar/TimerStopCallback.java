/*
 * Starts the countdown animation of a timer view once the snackbar has appeared. Snackbar.show
 * adds one of these callbacks on each show in timer modes 4 and 8.
 */
package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import ru.pellalor.nova.core.view.timer.CountDownTimerView;

public final class TimerStopCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    public final CountDownTimerView timerView;

    public TimerStopCallback(final CountDownTimerView timerView) {
        this.timerView = timerView;
    }

    @Override
    public void onShown(final Snackbar snackbar) {
        timerView.startAnimation();
    }

}
