/*
 * Animates part of a DesignLoadingButton from an integer ValueAnimator, choosing by mode. Mode 0
 * fades the loading text and the dots together, and any other mode slides the left edge of the
 * flare's clip rectangle.
 */
package app.animation2;

import android.animation.ValueAnimator;

import inv.design.view.button.DesignLoadingButton;

public final class LoadingButtonAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final DesignLoadingButton button;

    public LoadingButtonAnimationListener(DesignLoadingButton button, int i) {
        this.mode = i;
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                // The alpha is applied to the inner button's text colors, not to the loading
                // views' own colors, so both labels take the button's color states with only the
                // alpha replaced.
                this.button.loadingTextView.setTextColor(this.button.button.getTextColors().withAlpha(((Integer) animator.getAnimatedValue()).intValue()));
                this.button.dotsTextView.setTextColor(this.button.button.getTextColors().withAlpha(((Integer) animator.getAnimatedValue()).intValue()));
                return;
            default:
                // The shared rectangle is changed in place and then passed to setClipBounds again,
                // because the view keeps its own copy of the bounds.
                this.button.flareClipBounds.left = ((Integer) animator.getAnimatedValue()).intValue();
                this.button.flareView.setClipBounds(this.button.flareClipBounds);
                return;
        }
    }
}
