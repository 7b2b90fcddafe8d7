/*
 * Clears the scroll listener's currentAnimator when the button animation ends, so onScrolled finds
 * no animation left to cancel.
 */
package chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FabAnimatorListener extends AnimatorListenerAdapter {
    public final FabScrollListener owner;

    public FabAnimatorListener(FabScrollListener fabScrollListener) {
        this.owner = fabScrollListener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.currentAnimator = null;
    }
}
