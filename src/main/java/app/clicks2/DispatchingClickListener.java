package app.clicks2;

import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import research.review.ui.DisclaimerViewHolder;

/**
 * One listener class serves many screens. Action selects the branch, and target must have the type
 * that branch casts to, or the click throws ClassCastException. Any action outside 0 to 28 falls
 * to the default branch and is treated as an InstrumentDetailDividendFragment.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DispatchingClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1:
                ((PopupWindow) target).dismiss();
                break;
            case 5:
                // The target can be any Fragment here. Navigation goes back through the router
                // found among its parents.
                unnamed.CommonUtils2.goBack(unnamed.CommonUtils2.findConveyRouterInParents((Fragment) target));
                break;
            case 12:
                ((cards.holders.DualCardViewHolder) target).onRightClick.invoke();
                break;
            case 21:
                ((app.history.holders.HeaderViewHolder) target).onClick.invoke();
                break;
            case 28:
                ((DisclaimerViewHolder) target).onClick.invoke();
                break;
            // Every other case, with the default branch, waits unchanged in
            // wip/src/main/java/app/clicks2/DispatchingClickListenerOutlines.java until its target joins the build.
        }
    }
}
