/*
 * Binds a filter row that shows a filter's title and its current value text, with a divider under
 * every row except the adapter's last. The row's click listener is attached once in the
 * constructor rather than on each bind.
 */
package market.filters.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.clicks2.ClickListeners;
import app.recycler.BaseViewHolder;
import app.view.binding.FilterItemBinding;
import market.FilteringItemState;
import ru.melrano.sberinvestor.market.models.domain.FilteringType;
import ui.handlers2.DispatchingClickListener;

public final class FilterToggleViewHolder extends BaseViewHolder {

	public final FilterItemBinding binding;

	public final Function1<FilteringType, Unit> onFilterChanged;
	public final boolean checked;

	public static final int DEFAULT_VIEW_TYPE = 0;

	/**
	 * Attached once to the root with this holder, so rebinding a recycled holder needs no new
	 * listener; checked is set false and never changed.
	 */
	public FilterToggleViewHolder(FilterItemBinding filterItemBinding, Function1 function1) {
		super(filterItemBinding.root);
		this.binding = filterItemBinding;
		this.onFilterChanged = function1;
		this.checked = false;
		ClickListeners.setThrottledClickListener(new DispatchingClickListener(this, 10), filterItemBinding.root);
	}

	@Override
	public final void bindItem(Object obj) {
		FilteringItemState filteringItemState = (FilteringItemState) obj;
		FilterItemBinding filterItemBinding = this.binding;
		filterItemBinding.titleField.setTitleText(FilterLabels.getFilterTitleRes(filteringItemState.filteringType));
		filterItemBinding.valueText.setText(filteringItemState.value);
		boolean showDivider = true;
		boolean isLast = false;
		RecyclerView.Adapter adapter = getBindingAdapter();
		if (adapter != null && !this.checked && getBindingAdapterPosition() >= adapter.getItemCount() - 1) {
			isLast = true;
		}
		// The last item hides its divider.
		if (isLast) {
			showDivider = false;
		}
		// Values 0 and 8 are View.VISIBLE and View.GONE; with 3 items, only position 2 hides its
		// divider.
		filterItemBinding.divider.setVisibility(showDivider ? 0 : 8);
	}
}
