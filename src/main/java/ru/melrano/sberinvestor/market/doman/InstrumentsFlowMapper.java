/*
 * Turns a result flow into an instruments flow: mapToInstrumentsFlow wraps the given Flow in the
 * mapResult map operator, using a fresh toInstrumentsFlow transform built with a null
 * continuation.
 */
package ru.melrano.sberinvestor.market.doman;

import inv.util.extension.InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1;

import kotlinx.coroutines.flow.Flow;

public final class InstrumentsFlowMapper {
    public static final InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1 mapToInstrumentsFlow(Flow flow) {
        InstrumentsListInteractorKt$toInstrumentsFlow$1 transform = new InstrumentsListInteractorKt$toInstrumentsFlow$1(null);
        return new InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1(flow, transform);
    }
}
