/*
 * Click listener that runs a stored Kotlin action on each tap, with kind choosing the branch.
 */
package errorview;

import android.view.View;

import inv.requkler.paging.PagingAdapter;

import kotlin.jvm.functions.Function0;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public DelegatingClickListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0, the value ErrorViewUtils uses, invokes the action straight away. Every other
        // kind first reads a static field of PagingAdapter.LoadingViewHolder, then invokes the
        // same action.
        switch (this.kind) {
            case 0:
                {
                    this.action.invoke();
                    return;
                }
            default:
                {
                    // Reading the field makes sure LoadingViewHolder is initialised.
                    int classInit = PagingAdapter.LoadingViewHolder.viewType;
                    this.action.invoke();
                    return;
                }
        }
    }
}
