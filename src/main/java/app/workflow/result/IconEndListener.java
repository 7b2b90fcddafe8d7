/*
 * Moves an IconBehavior to state 2 when an animation ends. ResultWidgetView attaches it to the
 * second slide, and Android also calls onAnimationEnd after a cancel.
 */
package app.workflow.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.widgets.navbar.icon.IconBehavior;

public final class IconEndListener extends AnimatorListenerAdapter {
    public final IconBehavior icon;

    public IconEndListener(IconBehavior iconBehavior) {
        this.icon = iconBehavior;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.icon.setState(2);
    }
}
