/*
 * Chip renderer for filtering types: both the title resource and the value label come from
 * FilterLabels, after the untyped item is cast to FilteringType.
 */
package app.market.search;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

import ru.melrano.sberinvestor.market.models.domain.FilteringType;

import app.filter.chips.FilterChipRenderer;

import market.filters.ui.FilterLabels;

public final class FilteringTypeAdapter extends FilterChipRenderer {

	public FilteringTypeAdapter(Resources resources, Function1 function1) {
		super(resources, function1);
	}

	/**
	 * An item that is not a FilteringType fails the cast with ClassCastException.
	 */
	@Override
	public final String buildLabel(Object item, Object value, Resources resources) {
		return FilterLabels.getFilterValueTitle((FilteringType) item, value, resources);
	}

	@Override
	public final int labelResId(Object item) {
		return FilterLabels.getFilterTitleRes((FilteringType) item);
	}

}
