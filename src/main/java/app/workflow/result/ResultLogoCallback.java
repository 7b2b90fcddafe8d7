/*
 * Reacts to the result logo drawable's animation. At its start the root view is centred vertically
 * in the display; at its end the two slide animators run in sequence and the presenter is told to
 * skip the animation on later binds.
 */
package app.workflow.result;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class ResultLogoCallback extends Animatable2Compat.AnimationCallback {
    public final ObjectAnimator secondAnimator;
    public final Point point;
    public final ResultWidgetPresenter presenter;
    public final ObjectAnimator firstAnimator;
    public final View view;

    public ResultLogoCallback(View view, Point point, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator, ResultWidgetPresenter presenter) {
        this.view = view;
        this.point = point;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator first = this.firstAnimator;
        animatorSet.play(first);
        animatorSet.play(this.secondAnimator).after(first);
        animatorSet.start();
        this.presenter.skipAnimation = true;
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        // Dividing by 2.0f keeps the fraction, so a 2000 px display and a 400 px view give Y 800.
        this.view.setY((this.point.y - this.view.getHeight()) / 2.0f);
    }
}
