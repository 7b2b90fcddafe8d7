/*
 * An animator listener bound to one StoryFragment, where only onAnimationEnd acts, hiding the
 * fragment's celebratingQuiz view; the start, repeat and cancel callbacks are empty. Android
 * animators also call onAnimationEnd after onAnimationCancel, so a cancelled animation still hides
 * the view.
 */
package app.draralia;

import android.animation.Animator;
import android.view.View;

import inv.feature.stories.impl.presentation.fragment.StoryFragment;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    /**
     * Its binding must still be available when the animation ends.
     */
    public final StoryFragment fragment;

    public HideOnAnimationEndListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // View.GONE, so the image also stops taking layout space instead of only becoming
        // invisible.
        this.fragment.getBinding().celebratingQuiz.setVisibility(View.GONE);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
