/*
 * ViewModel holding the load state for a list of InstrumentStopLossState, exposed read-only
 * through state while its ErrorHandler writes failures into the same mutable flow. It also builds
 * an AnyActionAvailableFlow from the SectionVisibility section states, keyed to the
 * operations-history section. The constructor only stores useCase and provider and does not call
 * them.
 */
package instrument.actions;

import androidx.lifecycle.ViewModel;

import app.analytics11.SectionVisibility;
import app.result2.LoadResult;
import app.stoploss.InstrumentStopLossState;
import inv.feature.instrument.core.domain.model.InstrumentScreenSection;
import inv.feature.instrument.data.api.domain.AnyActionAvailableFlow;

import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import portfolios.ReadyPortfoliosChecker;
import unnamed.CommonUtils2;
import usecase.InstrumentActionsUseCase;

public final class InstrumentActionsStateHolder extends ViewModel {
    public final InstrumentActionsUseCase useCase;
    public final ReadyPortfoliosChecker provider;
    public final ErrorHandler exceptionHandler;
    public final SectionVisibility dataSource;
    public final MutableStateFlow<LoadResult<List<InstrumentStopLossState>>> mutableState;
    public final StateFlow<LoadResult<List<InstrumentStopLossState>>> state;
    public final AnyActionAvailableFlow actionsFlow;

    public InstrumentActionsStateHolder(InstrumentActionsUseCase useCase, ReadyPortfoliosChecker provider, SectionVisibility dataSource) {
        this.useCase = useCase;
        this.provider = provider;
        this.dataSource = dataSource;

        this.mutableState = CommonUtils2.createEmptyStateFlow();
        // state is a read-only view over mutableState, so every value emitted there, including
        // failures from the handler, reaches its observers.
        this.state = FlowKt.asStateFlow(this.mutableState);
        CoroutineExceptionHandler.Key _key = CoroutineExceptionHandler.Key;
        // The handler receives this before the constructor finishes; mutableState, the only field
        // it reads, is already assigned by this point.
        this.exceptionHandler = new ErrorHandler(_key, this);


        InstrumentScreenSection sectionKey = InstrumentScreenSection.OPERATIONS_HISTORY;
        MutableStateFlow sectionStates = dataSource.getSectionStates();
        // dataSource is passed both as the owner of the section-state flow and as itself, with
        // OPERATIONS_HISTORY as the section key.
        this.actionsFlow = new AnyActionAvailableFlow(sectionStates, dataSource, sectionKey);
    }
}
