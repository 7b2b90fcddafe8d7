/*
 * Binds a NoSupplyViewState to a divider row whose only per-item change is the root height, chosen
 * by the state's fullScreen flag.
 */
package app.market4;

import android.view.View;
import android.widget.LinearLayout;

import app.recycler.BaseViewHolder;
import depth.state.NoSupplyViewState;

import dividers.MarketDividerItemBinding;

public final class DividerViewHolder extends BaseViewHolder {
    public final MarketDividerItemBinding binding;

    public DividerViewHolder(View view) {
        super(view);
        // The view must be a LinearLayout; any other root fails with ClassCastException during
        // construction.
        this.binding = new MarketDividerItemBinding((LinearLayout) view, 1);
    }

    @Override
    public final void bindItem(Object item) {
        NoSupplyViewState noSupplyViewState = (NoSupplyViewState) item;
        // Match parent in full screen, wrap content otherwise
        this.binding.asView().getLayoutParams().height = noSupplyViewState.fullScreen ? -1 : -2;
    }
}
