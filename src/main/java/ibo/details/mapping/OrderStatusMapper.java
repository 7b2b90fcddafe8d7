/*
 * Translates an order result into an Outcome, carrying the message across for both rejected and
 * successful results.
 */
package ibo.details.mapping;

import converter.Converter;

import ibo.IboResult;

import kotlin.NoWhenBranchMatchedException;

import result.Outcome;

public final class OrderStatusMapper extends Converter<IboResult, Outcome> {
    public static Outcome mapOrderStatus(IboResult iboResult) {
        if (iboResult instanceof IboResult.Rejected) {
            return new Outcome.Rejected(((IboResult.Rejected) iboResult).message);
        }
        if (iboResult instanceof IboResult.Success) {
            return new Outcome.Success(((IboResult.Success) iboResult).message);
        }
        // Any other IboResult subtype throws NoWhenBranchMatchedException instead of mapping to a
        // default outcome.
        throw new NoWhenBranchMatchedException();
    }

    @Override // converter.Converter
    public final Outcome convert(IboResult right) {
        return mapOrderStatus(right);
    }
}
