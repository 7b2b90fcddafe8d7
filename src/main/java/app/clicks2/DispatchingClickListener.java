package app.clicks2;

import android.view.View;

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
            case 12:
                ((cards.holders.DualCardViewHolder) target).onRightClick.invoke();
                break;
            // Every other case, with the default branch, waits unchanged in
            // wip/src/main/java/app/clicks2/DispatchingClickListenerOutlines.java until its target joins the build.
        }
    }
}
