/*
 * Holds the state of a publication preview section: a favorites repository, an analytics tracker,
 * section info typed PUBLICATION_PREVIEW, a reactions toolbar, a visibility flag and a text.
 * Toolbar and visibility are nullable state flows exposed through filterNotNull, so collectors get
 * nothing until a non-null value is stored.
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

public final class PublicationPreviewViewModel extends ViewModel {
    public final FavoriteRepository interactor;
    public final CompositeAnalyticsTracker analytics;
    public CompositeSectionInfo params;
    public final MutableStateFlow<ReactionsToolbar> toolbarState;
    public final Flow<ReactionsToolbar> toolbar;
    public final MutableStateFlow<Boolean> visibilityState;
    public final Flow<Boolean> visibility;
    public String text;

    public PublicationPreviewViewModel(FavoriteRepository favoriteRepository, CompositeAnalyticsTracker compositeAnalyticsTracker) {
        this.interactor = favoriteRepository;
        this.analytics = compositeAnalyticsTracker;
        // Only the section type is set. The other info fields start as null or as empty lists
        // until params is reassigned.
        this.params = new CompositeSectionInfo(SectionType.PUBLICATION_PREVIEW, null, null, null, java.util.Collections.emptyList(), java.util.Collections.emptyList(), null);
        MutableStateFlow<ReactionsToolbar> mutableStateFlowMutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this.toolbarState = mutableStateFlowMutableStateFlow;
        this.toolbar = FlowKt.filterNotNull(mutableStateFlowMutableStateFlow);
        // Visibility follows the same pattern as the toolbar: the state starts at null, and the
        // visibility flow emits only once true or false is stored.
        this.visibilityState = StateFlowKt.MutableStateFlow(null);
        this.visibility = FlowKt.filterNotNull(this.visibilityState);
        this.text = "";
    }
}
