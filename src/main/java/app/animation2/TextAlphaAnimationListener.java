/*
 * Fades the inner button text of a DesignLoadingButton by applying each animated integer as the
 * alpha of its current text colors.
 */
package app.animation2;

import android.animation.ValueAnimator;

import inv.design.view.button.DesignLoadingButton;

public final class TextAlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final DesignLoadingButton button;

    public TextAlphaAnimationListener(DesignLoadingButton button) {
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values; any other type fails the cast.
        this.button.button.setTextColor(this.button.button.getTextColors().withAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue()));
    }
}
