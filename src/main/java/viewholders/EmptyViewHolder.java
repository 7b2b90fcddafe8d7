package viewholders;

import app.history.EmptyViewState;
import app.recycler.BaseViewHolder;
import layout.binding.SelectableRootBinding;

/**
 * Holder of the history list's empty row: the row is the binding's root layout, which holds the
 * empty view.
 */
public final class EmptyViewHolder extends BaseViewHolder<EmptyViewState> {

    public EmptyViewHolder(SelectableRootBinding binding) {
        super(binding.layout);
    }
}
