/*
 * Turns each emitted set of SolleVelDynamicData into table rows for the category detail screen. It
 * takes the first element's market data and, depending on the view state's content type, builds
 * either stock or bond rows. The result replaces the list in the view model's marketDataState. An
 * empty set emits nothing and leaves the previous rows in place.
 */
package app.sollevel.collect;

import app.selection.disclaimer.RegularSelectionInstrumentViewState;
import app.selection.disclaimer.SelectionParameterState;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData;
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData;
import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionCategoryDetailViewModel;

import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CategoryDetailCollector implements FlowCollector {

    public final RegularSelectionCategoryDetailViewModel $viewModel;
    public final RegularSelectionInstrumentViewState $viewState;

    public CategoryDetailCollector(RegularSelectionCategoryDetailViewModel regularSelectionCategoryDetailViewModel, RegularSelectionInstrumentViewState regularSelectionInstrumentViewState) {
        this.$viewModel = regularSelectionCategoryDetailViewModel;
        this.$viewState = regularSelectionInstrumentViewState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Only the first element in the set's iteration order is used, and any others are ignored.
        // firstOrNull returns null for an empty set, which skips the update.
        SolleVelDynamicData solleVelDynamicData = (SolleVelDynamicData) CollectionsKt.firstOrNull((Set) obj);
        if (solleVelDynamicData != null) {
            RegularSelectionCategoryDetailViewModel regularSelectionCategoryDetailViewModel = this.$viewModel;
            MutableStateFlow<List<SelectionParameterState>> mutableStateFlow = regularSelectionCategoryDetailViewModel.marketDataState;
            // The content type is read on every emission, so it is dispatched by ordinal: 0 builds
            // stock rows and 1 builds bond rows.
            int i = this.$viewState.getContentType().ordinal();
            List<SolleVelMarketData> list = solleVelDynamicData.getMarketData();
            List rows;
            if (i != 0) {
                if (i != 1) {
                    // Any ordinal of 2 or more throws from emit instead of publishing rows, so a
                    // new content type needs its own branch here.
                    throw new NoWhenBranchMatchedException();
                }
                rows = RegularSelectionCategoryDetailViewModel.buildBondRows(list);
            } else {
                rows = RegularSelectionCategoryDetailViewModel.buildStockRows(list);
            }
            // setValue swaps in the whole list at once, so collectors of marketDataState never see
            // a partly built row list.
            mutableStateFlow.setValue(rows);
        }
        // Unit is returned whether or not the state was updated, so the flow keeps being
        // collected.
        return Unit.INSTANCE;
    }
}
