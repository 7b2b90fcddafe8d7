/*
 * Handles frames for two unrelated views, chosen by mode. Mode 0 takes an integer animation and
 * moves the right edge of a DesignLoadingButton's flare clip. Any other mode takes a float
 * animation that sets a CountDownTimerView's remaining seconds and redraws it.
 */
package app.animation2;

import android.animation.ValueAnimator;
import android.view.View;

import inv.design.view.button.DesignLoadingButton;

import ru.pellalor.nova.core.view.timer.CountDownTimerView;

public final class TimerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View view;

    public TimerAnimationListener(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            // This mode is the counterpart of the left-edge listeners: it sets the right edge of
            // the same flareClipBounds rectangle and reapplies it.
            case 0:
                ((DesignLoadingButton)this.view).flareClipBounds.right = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ((DesignLoadingButton)this.view).flareView.setClipBounds(((DesignLoadingButton)this.view).flareClipBounds);
                return;
            default:
                CountDownTimerView countDownTimerView = (CountDownTimerView)this.view;
                // This branch needs an animator that produces Float values; an integer animator
                // would fail the cast.
                countDownTimerView.remainingSeconds = ((Float) valueAnimator.getAnimatedValue());
                // Assigning the field does not trigger a redraw by itself, so invalidate schedules
                // one for the new value.
                countDownTimerView.invalidate();
                return;
        }
    }
}
