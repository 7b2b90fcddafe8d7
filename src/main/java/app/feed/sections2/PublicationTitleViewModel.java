/*
 * Holds the state of a publication title section: a favorites repository, an analytics tracker,
 * section info typed PUBLICATION_TITLE, a loading flag and a title. The loading flag is a nullable
 * state flow exposed through filterNotNull, so collectors see nothing until true or false is
 * stored in loadingState.
 */
package app.feed.sections2;

import androidx.lifecycle.ViewModel;

import app.calsalin.CompositeSectionInfo;
import favorites.FavoriteRepository;
import inv.feature.feed.analytics.api.SectionType;
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PublicationTitleViewModel extends ViewModel {
    public final FavoriteRepository interactor;
    public final CompositeAnalyticsTracker analytics;
    public CompositeSectionInfo params;
    public final MutableStateFlow<Boolean> loadingState;
    public final Flow<Boolean> loading;
    public String title;

    public PublicationTitleViewModel(FavoriteRepository favoriteRepository, CompositeAnalyticsTracker compositeAnalyticsTracker) {
        this.interactor = favoriteRepository;
        this.analytics = compositeAnalyticsTracker;
        // Only the section type is set. The other info fields start as null or as empty lists, and
        // params can be replaced because it is not final.
        this.params = new CompositeSectionInfo(SectionType.PUBLICATION_TITLE, null, null, null, java.util.Collections.emptyList(), java.util.Collections.emptyList(), null);
        MutableStateFlow<Boolean> mutableStateFlowMutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this.loadingState = mutableStateFlowMutableStateFlow;
        this.loading = FlowKt.filterNotNull(mutableStateFlowMutableStateFlow);
        this.title = "";
    }
}
