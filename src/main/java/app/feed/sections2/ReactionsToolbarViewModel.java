/*
 * Holds the state of a reactions toolbar section: a favorites repository, an analytics tracker,
 * section info typed REACTIONS_TOOLBAR, the toolbar itself and a title. The toolbar is a nullable
 * state flow exposed through filterNotNull, so collectors receive a toolbar only after a non-null
 * value is written to toolbarState.
 */
package app.feed.sections2;

import androidx.lifecycle.ViewModel;

import app.calsalin.CompositeSectionInfo;
import favorites.FavoriteRepository;
import inv.feature.feed.analytics.api.SectionType;
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker;
import inv.feature.feed.composite.api.composite.model.ReactionsToolbar;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ReactionsToolbarViewModel extends ViewModel {
    public final FavoriteRepository interactor;
    public final CompositeAnalyticsTracker analytics;
    public CompositeSectionInfo params;
    public final MutableStateFlow<ReactionsToolbar> toolbarState;
    public final Flow<ReactionsToolbar> toolbar;
    public String title;

    public ReactionsToolbarViewModel(FavoriteRepository favoriteRepository, CompositeAnalyticsTracker compositeAnalyticsTracker) {
        this.interactor = favoriteRepository;
        this.analytics = compositeAnalyticsTracker;
        // params is not final, so this default info, with only the type set and the rest null or
        // empty, can be replaced later.
        this.params = new CompositeSectionInfo(SectionType.REACTIONS_TOOLBAR, null, null, null, java.util.Collections.emptyList(), java.util.Collections.emptyList(), null);
        MutableStateFlow<ReactionsToolbar> mutableStateFlowMutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this.toolbarState = mutableStateFlowMutableStateFlow;
        this.toolbar = FlowKt.filterNotNull(mutableStateFlowMutableStateFlow);
        // The title starts empty rather than null.
        this.title = "";
    }
}
