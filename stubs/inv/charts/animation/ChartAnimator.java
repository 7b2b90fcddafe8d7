package inv.charts.animation;

import android.animation.ValueAnimator;

/**
 * Stand-in for the chart library, of which the first commit holds parts under inv.charts (not served here).
 * The phases of a chart's build-up animation: 1 is fully drawn, 0 not drawn at all. [listener]
 * is told on every frame.
 */
public class ChartAnimator {

    public float phaseX = 1f;
    public float phaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener listener;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    /** Grows the values from 0 to their full height in [durationMillis]. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            if (listener != null) listener.onAnimationUpdate(animation);
        });
        phaseY = 0f;
        animator.start();
    }
}
