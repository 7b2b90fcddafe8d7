/*
 * Wraps one ValueAnimator update listener in an immutable holder so callers can pass it around and
 * read it back.
 */
package app.anim;

import android.animation.ValueAnimator;

public final class AnimatorUpdateHolder {
    public final ValueAnimator.AnimatorUpdateListener listener;

    public AnimatorUpdateHolder(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.listener = updateListener;
    }
}
