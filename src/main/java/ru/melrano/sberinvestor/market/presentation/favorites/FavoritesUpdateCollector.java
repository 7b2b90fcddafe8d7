/*
 * Collects InvestorResult values from a flow. For each one it runs the view model's
 * favorites-update block on the dispatcher taken from the view model's analytics object, and the
 * collector suspends until that block finishes.
 */
package ru.melrano.sberinvestor.market.presentation.favorites;

import inv.util.result.InvestorResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class FavoritesUpdateCollector<T> implements FlowCollector {
    public final InstrumentFavoritePageViewModel viewModel;

    public FavoritesUpdateCollector(InstrumentFavoritePageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        InvestorResult investorResult = (InvestorResult) value;
        InstrumentFavoritePageViewModel viewModel = this.viewModel;
        Object result = BuildersKt.withContext(viewModel.analytics.dispatcher(),
                new InstrumentFavoritePageViewModel$updateFavorites$2$1(investorResult, viewModel, null), continuation);
        // withContext may return the COROUTINE_SUSPENDED marker; it is passed back so the caller
        // suspends, and any other result is reported as Unit.
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }
}
