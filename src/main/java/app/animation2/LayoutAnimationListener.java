/*
 * Drives one child view of a ConstraintLayout on each frame of an integer ValueAnimator, and the
 * mode fixed at construction picks the child. Mode 0 treats the layout as a DesignLoadingButton
 * and shows zero to three dots. Any other mode treats it as a DesignTextInputBaseField and
 * animates the bottom padding of its input view. The cast runs on every frame, so the layout's
 * real type must match the mode or a ClassCastException is thrown.
 */
package app.animation2;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import inv.design.view.button.DesignLoadingButton;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class LayoutAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ConstraintLayout layout;

    public LayoutAnimationListener(ConstraintLayout layout, int i) {
        this.mode = i;
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                TextView textView = ((DesignLoadingButton)this.layout).dotsTextView;
                // The animator must produce Integer values. The value maps to dot text: 1 gives
                // ".", 2 gives "..", 3 gives "...", and 0, negative or anything above 3 gives
                // empty text.
                int dotsAnimationValue = (Integer) valueAnimator.getAnimatedValue();
                if (dotsAnimationValue == 1) {
                    textView.setText(".");
                    break;
                } else if (dotsAnimationValue == 2) {
                    textView.setText("..");
                    break;
                } else if (dotsAnimationValue == 3) {
                    textView.setText("...");
                    break;
                } else {
                    textView.setText("");
                    break;
                }
            default:
                View inputView = ((DesignTextInputBaseField)this.layout).inputView;
                int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                // Only the bottom padding changes; left, top and right are read back from the view
                // so the other sides stay as they are.
                inputView.setPadding(inputView.getPaddingLeft(), inputView.getPaddingTop(), inputView.getPaddingRight(), animatedValue);
                break;
        }
    }
}
