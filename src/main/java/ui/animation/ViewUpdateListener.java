/*
 * One animator update listener serves three targets, picked by the type given at construction, and
 * casts the shared target object to match.
 */
package ui.animation;

import android.animation.ValueAnimator;

import inv.design.view.button.DesignLoadingButton;

import mc.d_2;
import mc.m_2;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object cardViewHelper;

    public ViewUpdateListener(Object cardViewHelper, int type) {
        this.type = type;
        this.cardViewHelper = cardViewHelper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must match the type: a Float for types 0 and 1 and an Integer for
        // every other type, or the unboxing casts throw.
        switch (this.type){
            case 0: {
                CardViewHelper helper = (CardViewHelper) this.cardViewHelper;
                float progress = (Float) animation.getAnimatedValue();
                // Alpha is 255 times progress, truncated, so 0.5 gives 127; storing progress lets
                // an interrupted check animation restart from this point.
                helper.checkedIcon.setAlpha((int) (255.0F * progress));
                helper.animationProgress = progress;
                break;
            }
            case 1: {
                m_2 delegate = (d_2) this.cardViewHelper;
                float alpha = (Float) animation.getAnimatedValue();
                delegate.d.setAlpha(alpha);
                break;
            }
            default: {
                DesignLoadingButton button = (DesignLoadingButton) this.cardViewHelper;
                button.clipRect.right = (Integer) animation.getAnimatedValue();
                button.clippedView.setClipBounds(button.clipRect);
                break;
            }
        }
    }
}
