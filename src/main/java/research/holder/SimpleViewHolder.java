/*
 * Holder for a show-all row that adds no fields or overrides beyond passing the view to
 * BaseViewHolder.
 */
package research.holder;

import android.view.View;

import app.daily.state.DailyShowAllViewState;
import app.recycler.BaseViewHolder;

public final class SimpleViewHolder extends BaseViewHolder<DailyShowAllViewState> {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
