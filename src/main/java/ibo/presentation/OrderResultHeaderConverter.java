/*
 * Maps an order result state to its header cell: a success gets a null message and a rejection
 * carries its message.
 */
package ibo.presentation;

import converter.Converter;

import inv.feature.dcm.initial.info.impl.presentation.actual.order.cell.OrderResultHeaderCell;
import inv.feature.dcm.initial.info.impl.presentation.actual.order.models.IboOrderState;

import kotlin.NoWhenBranchMatchedException;

public final class OrderResultHeaderConverter extends Converter {
	@Override
	public Object convert(final Object input) {
		// The untyped input must be an IboOrderState; anything else fails the cast with
		// ClassCastException.
		OrderResultHeaderCell builtLine = toHeaderCell((IboOrderState) input);

		return builtLine;
	}

	public static OrderResultHeaderCell toHeaderCell(final IboOrderState order) {
		if (order instanceof IboOrderState.Success) {
			return new OrderResultHeaderCell(null);
		} else if (order instanceof IboOrderState.Rejected) {
			return new OrderResultHeaderCell(((IboOrderState.Rejected) order).getMessage());
		} else {
			// Any state other than Success or Rejected throws instead of producing a header.
			throw new NoWhenBranchMatchedException();
		}
	}
}
