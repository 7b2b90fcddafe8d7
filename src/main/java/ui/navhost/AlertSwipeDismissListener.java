/*
 * Links swipe-to-dismiss on the nav host's popup alert to the activity's binding; only dismissal
 * does work, drag start is ignored.
 */
package ui.navhost;

import android.view.ViewPropertyAnimator;

import inv.coreui.view.behavior.SwipeDismissBehavior2;
import inv.design.view.alert.PopupAlertView;

import navbinding.NavHostBinding;

import ru.melrano.sberinvestor.NavHostActivity;

public final class AlertSwipeDismissListener implements SwipeDismissBehavior2.SwipeDismissListener {
    public final NavHostActivity activity;

    public AlertSwipeDismissListener(NavHostActivity navHostActivity) {
        this.activity = navHostActivity;
    }

    // Cancels any running hide animation and hides the popup alert immediately.
    @Override
    public final void onDismiss() {
        NavHostActivity navHostActivity = this.activity;
        NavHostBinding navHostBinding = navHostActivity.binding;
        PopupAlertView popupAlertView = (PopupAlertView) navHostBinding.popupAlert;
        ViewPropertyAnimator viewPropertyAnimator = popupAlertView.hideAnimator;
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel();
        }
        // Clearing the reference records that no hide animation is pending any more.
        popupAlertView.hideAnimator = null;
        // 8 is View.GONE, so the alert also stops taking layout space.
        popupAlertView.setVisibility(8);
    }

    @Override
    public final void onDragStart() {
    }
}
