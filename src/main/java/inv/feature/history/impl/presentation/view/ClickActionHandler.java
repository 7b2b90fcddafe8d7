package inv.feature.history.impl.presentation.view;

import app.feature.FragmentActionDelegate;

import android.view.View;

import inv.feature.market.main.presentation.MarketFragment;

/**
 * One click listener shared by many screens and cells. action picks the branch, and target must be
 * the type that branch casts to, or the click throws ClassCastException. Any action outside 0 to
 * 28 falls to the default branch, which expects a NotificationsSettingsFragment. Case 20 is here;
 * the others and the default wait, unchanged, in
 * wip/src/main/java/inv/feature/history/impl/presentation/view/ClickActionHandlerOutlines.java.
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Arguments come target first, then action, the reverse of the field order.
     */
    public ClickActionHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 20:
                // Every delegate runs, in list order; an empty list makes the click a no-op.
                for (FragmentActionDelegate fragmentActionDelegate : ((MarketFragment) this.target).getDelegates()) {
                    fragmentActionDelegate.handleAction();
                }
                return;
        }
    }
}
