/*
 * Translates an order result into the screen's order state, copying the message for both rejected
 * and successful results.
 */
package ibo.presentation;

import converter.Converter;

import ibo.IboResult;

import inv.feature.dcm.initial.info.impl.presentation.actual.order.models.IboOrderState;

import kotlin.NoWhenBranchMatchedException;

public final class OrderStateConverter extends Converter<IboResult, IboOrderState> {
	@Override
	public IboOrderState convert(final IboResult input) {
		IboOrderState builtLine = toOrderState(input);

		return builtLine;
	}

	public static IboOrderState toOrderState(final IboResult result) {
		if (result instanceof IboResult.Rejected) {
			return new IboOrderState.Rejected(((IboResult.Rejected) result).message);
		} else if (result instanceof IboResult.Success) {
			return new IboOrderState.Success(((IboResult.Success) result).message);
		} else {
			// Any other subtype throws. The Success message kept here is dropped later by
			// OrderResultHeaderConverter, which gives success headers a null message.
			throw new NoWhenBranchMatchedException();
		}
	}
}
