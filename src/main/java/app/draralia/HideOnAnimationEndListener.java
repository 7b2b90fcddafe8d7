package app.draralia;

import android.animation.Animator;

import app.jalleza.JalleZaItem;
import com.airbnb.lottie.LottieAnimationView;
import inv.feature.stories.impl.presentation.fragment.StoryFragment;

/**
 * Hides the fragment's full-screen image when an animation ends. The start, repeat and cancel
 * callbacks do nothing.
 */
public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    public final StoryFragment fragment;

    public HideOnAnimationEndListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    /** A right quiz answer plays the celebration over the story; it hides again when it ends. */
    public final void celebrate(JalleZaItem item) {
        if (item.getUserAnswer().isCorrectAnswer()) {
            LottieAnimationView view = this.fragment.getBinding().celebratingQuiz;
            view.removeAnimatorListener(this);
            view.addAnimatorListener(this);
            view.setVisibility(0);
            view.playAnimation();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        StoryFragment.Companion companion = StoryFragment.Companion;
        // 8 is View.GONE, so the image also stops taking layout space instead of only becoming
        // invisible.
        this.fragment.getBinding().celebratingQuiz.setVisibility(8);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
