/*
 * Keeps three constructor-supplied collaborators and publishes portfolio asset data load results
 * through a StateFlow. The flow starts from CommonUtils2.createEmptyStateFlow(). state is a
 * read-only view of that same flow, so any value set on mutableState reaches collectors of state.
 */
package overview.ui;

import androidx.lifecycle.ViewModel;

import app.instrument.ui.PortfolioAssetData;
import app.overview.format.EntryMapper;
import app.portfolio.flags.PortfolioFeatureFlags;
import app.portfolio.model.BuyAvailabilityLoader;
import app.result2.LoadResult;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.CommonUtils2;

public final class OverviewViewModel extends ViewModel {

    public final BuyAvailabilityLoader loader;
    public final EntryMapper mapper;
    public final PortfolioFeatureFlags formatter;
    public final MutableStateFlow<LoadResult<PortfolioAssetData>> mutableState;
    public final StateFlow<LoadResult<PortfolioAssetData>> state;

    public OverviewViewModel(BuyAvailabilityLoader loader, EntryMapper mapper, PortfolioFeatureFlags formatter) {
        super();
        this.loader = loader;
        this.mapper = mapper;
        this.formatter = formatter;

        this.mutableState = CommonUtils2.createEmptyStateFlow();
        this.state = FlowKt.asStateFlow(mutableState);
    }
}
