/*
 * Binds one on/off filter row to a DesignCheckableField. bindItem sets the title from
 * FilterLabels, the checked state and a new check listener. It adds a status line and click action
 * only for the filter that has a hint, and hides the divider on the adapter's last row. The two
 * callbacks are kept in fields for listeners that hold this holder.
 */
package market.filters.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.clicks.MultiActionClickListener;
import app.clicks2.ClickListeners;
import app.help.presentation.CheckChangeListener;
import app.recycler.BaseViewHolder;
import app.view.binding.CheckableFieldBinding;
import market.FilteringSwitchItemState;
import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.models.domain.FilteringType;
import ui.clicks.ClickHandler;

public final class CheckableFilterViewHolder extends BaseViewHolder {

	public final CheckableFieldBinding binding;

	public final Function2<FilteringType, Boolean, Unit> onCheckedChange;

	public final Function0<Unit> onHintClick;
	public final boolean isCollapsed;

	public static final int DEFAULT_VIEW_TYPE = 0;

	/**
	 * The checkable field is the item view given to the base holder; isCollapsed is set false and
	 * never changed, so it never blocks the last-row check in bindItem.
	 */
	public CheckableFilterViewHolder(CheckableFieldBinding checkableFieldBinding, Function2 function2, Function0 function0) {
		super(checkableFieldBinding.checkableField);
		this.binding = checkableFieldBinding;
		this.onCheckedChange = function2;
		this.onHintClick = function0;
		this.isCollapsed = false;
	}

	@Override
	public final void bindItem(Object obj) {
		boolean showDivider;
		Integer num;
		FilteringSwitchItemState filteringSwitchItemState = (FilteringSwitchItemState) obj;
		CheckableFieldBinding checkableFieldBinding = this.binding;
		DesignCheckableField designCheckableField = checkableFieldBinding.checkableField;
		designCheckableField.setType(0);
		DesignCheckableField designCheckableField2 = checkableFieldBinding.checkableField;
		// This divider value is overwritten at the end of bindItem from the row's position, so
		// only that later value is kept.
		designCheckableField2.setDividerVisibility(0);
		designCheckableField2.setTitleText(FilterLabels.getFilterTitleRes(filteringSwitchItemState.filterType));
		designCheckableField2.setCheck(filteringSwitchItemState.enabled);
		// A new listener is built on every bind with this holder and the current item, so a
		// recycled holder does not keep the listener of the item it showed before.
		designCheckableField2.setCheckChangeListener(new CheckChangeListener(1, this, filteringSwitchItemState));
		FilteringType filteringType = filteringSwitchItemState.filterType;
		// Only the filter with ordinal 8 has a hint.
		switch (filteringType.ordinal()) {
			case 8:
				num = Integer.valueOf(R.string.show_difficult_instruments_hint);
				break;
			default:
				num = null;
				break;
		}
		View view = designCheckableField2.getRootView();
		// Status text and the click listener are set only when a hint exists. Rows without a hint
		// hide the status text and get the field's own toggle click back (a recycled hint row
		// would otherwise keep the hint listener).
		if (num != null) {
			num.intValue();
			designCheckableField2.setStatusVisibility(0);
			designCheckableField2.setStatusTexStyle(DesignCheckableField.StatusStyle.STYLE_BRAND);
			designCheckableField2.setStatusText(R.string.filter_help_subtitle);
			// The hint text is read from the view's resources and passed, with the filter type,
			// this holder and the view, to the throttled listener on the row's root view.
			String string = view.getResources().getString(num.intValue());
			ClickListeners.setThrottledClickListener(new MultiActionClickListener(filteringType, this, view, string, 1), view);
		} else {
			designCheckableField2.setStatusVisibility(8);
			designCheckableField2.setOnClickListener(new ClickHandler(designCheckableField2, 12));
		}
		boolean isLast = false;
		RecyclerView.Adapter adapter = getBindingAdapter();
		// A row is last when its position is at or past itemCount - 1: with 5 items, position 4
		// hides its divider and positions 0 to 3 show it. With no binding adapter the divider
		// stays visible.
		if (adapter != null && !this.isCollapsed && getBindingAdapterPosition() >= adapter.getItemCount() - 1) {
			isLast = true;
		}
		if (!isLast) {
			showDivider = true;
		} else {
			showDivider = false;
		}
		designCheckableField2.setDividerVisibility(showDivider ? 0 : 8);
	}
}
