package animation;

import android.animation.ValueAnimator;

import ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.ui.AppBarBackgroundBehavior;

/**
 * Moves a view's edge with a running int animation. Kind 2: the result screen's app bar
 * background (AppBarBackgroundBehavior) sets its collapsing view's bottom to each animated value.
 */
public final class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int kind;

    public OffsetUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 2: {
                AppBarBackgroundBehavior behavior = (AppBarBackgroundBehavior) target;
                behavior.collapsingView.setBottom((Integer) animator.getAnimatedValue());
                break;
            }
        }
    }
}
