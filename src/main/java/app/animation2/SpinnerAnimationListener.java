/*
 * Updates either a DesignLoadingButton or a DesignSpinnerButtonField from an integer
 * ValueAnimator, depending on mode. Mode 0 moves the left edge of the button's flare clip, and any
 * other mode fades the spinner's action button text. The group passed in must be of the type that
 * the mode expects.
 */
package app.animation2;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.TextView;

import inv.design.view.button.DesignLoadingButton;

import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField;

public final class SpinnerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ViewGroup group;

    public SpinnerAnimationListener(ViewGroup group, int i) {
        this.mode = i;
        this.group = group;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                DesignLoadingButton button = (DesignLoadingButton) this.group;
                // The left edge is taken from the animated value; the rectangle is reapplied so
                // the view picks up the new bounds.
                button.flareClipBounds.left = ((Integer) animator.getAnimatedValue()).intValue();
                button.flareView.setClipBounds(button.flareClipBounds);
                return;
            default:
                TextView actionButton = ((DesignSpinnerButtonField)this.group).actionButton;
                // The colors are read from the action button itself, so each frame keeps the
                // current color states and replaces only their alpha.
                actionButton.setTextColor(actionButton.getTextColors().withAlpha(((Integer) animator.getAnimatedValue()).intValue()));
                return;
        }
    }
}
