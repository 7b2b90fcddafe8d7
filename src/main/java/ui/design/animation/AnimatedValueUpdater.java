/*
 * Applies each animation frame's Integer value to one of two design components, chosen by mode.
 * Mode 0 fades a spinner field's action button text, and any other mode moves a text input's value
 * view by its top padding.
 */
package ui.design.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class AnimatedValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ViewGroup target;

    public AnimatedValueUpdater(ViewGroup target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int mode = this.mode;
        ViewGroup target = this.target;
        // The target is cast by mode, so a mismatched pair throws ClassCastException.
        switch (mode) {
            case 0:
                TextView actionButton = ((DesignSpinnerButtonField) target).actionButton;
                // The animated value is used as an alpha from 0 to 255 on every color in the
                // button's text color state list.
                actionButton.setTextColor(actionButton.getTextColors().withAlpha(((Integer) animator.getAnimatedValue()).intValue()));
                return;
            default:
                View editText = ((DesignTextInputBaseField) target).valueView;
                int paddingTop = (Integer) animator.getAnimatedValue();
                // The animated value becomes the top padding in pixels, and the other three
                // paddings are kept.
                editText.setPadding(editText.getPaddingLeft(), paddingTop, editText.getPaddingRight(), editText.getPaddingBottom());
                return;
        }
    }
}
