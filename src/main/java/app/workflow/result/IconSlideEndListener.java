/*
 * Ends the first slide of the result icon: it sets the IconBehavior to state 1 and retargets the
 * second slide animator.
 */
package app.workflow.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import dimens.DimensionUtils;
import ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.widgets.navbar.icon.IconBehavior;

public final class IconSlideEndListener extends AnimatorListenerAdapter {
    public final ObjectAnimator animator;
    public final Context context;
    public final IconBehavior icon;
    public final View view;

    public IconSlideEndListener(IconBehavior icon, ObjectAnimator animator, Context context, View view) {
        this.icon = icon;
        this.animator = animator;
        this.context = context;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.icon.setState(1);
        // A single float value sets only the end value. If 150 dp converts to 450 px and the view
        // is 300 px tall, the new target Y is 150.
        this.animator.setFloatValues((float) DimensionUtils.dpToPx(150, this.context) - this.view.getHeight());
    }
}
