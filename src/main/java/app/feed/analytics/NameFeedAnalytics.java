/*
 * Supplies the feed presenter's screen info for a named feed, always typed NAME_FEED.
 * createScreenInfo gives a nameless starting value. buildScreenInfo takes the name from each
 * response and falls back to the name already held in the inherited screenInfo. A response without
 * a usable title therefore never erases a name learned earlier.
 */
package app.feed.analytics;

import androidx.annotation.NonNull;
import app.calsalin.CompositeScreenInfo;
import app.calsalin.FeedPresenter;
import inv.feature.feed.analytics.api.ScreenType;
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker;
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreen;
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenData;
import inv.library.composite.model.CompositeResponse;
import inv.netcore.domain.interactor.ConnectionInteractor;

public final class NameFeedAnalytics extends FeedPresenter {

    @NonNull
    public final ConnectionInteractor connection;

    public NameFeedAnalytics(
            @NonNull CompositeAnalyticsTracker analyticsTracker,
            @NonNull ConnectionInteractor connection
    ) {
        super(analyticsTracker, connection);
        this.connection = connection;
    }

    /**
     * Starting value with no name, before any response has arrived.
     */
    @NonNull
    @Override
    public CompositeScreenInfo createScreenInfo() {
        return new CompositeScreenInfo(
                this.uuidHash,
                ScreenType.NAME_FEED,
                null, null, null, java.util.Collections.emptyList(),
                java.util.Collections.emptyList(), null, false, false, false
        );
    }

    /**
     * Only a FilteredFeedScreen can carry a new name. Its data and title may each be null, and any
     * null falls through to the previous name.
     */
    @NonNull
    @Override
    public CompositeScreenInfo buildScreenInfo(@NonNull CompositeResponse response) {
        if (response.getScreenData() instanceof FilteredFeedScreen screen) {
            final FilteredFeedScreenData data = screen.getData();
            final String newScreenName;
            // For example, title text "Bonds" gives the name "Bonds". A missing title with a
            // stored screenInfo named "Bonds" keeps "Bonds", and with no stored screenInfo the
            // name is null.
            if (data != null && data.getTitle() != null) {
                newScreenName = data.getTitle().getText();
            } else {
                newScreenName = null;
            }
            final CompositeScreenInfo info1 = this.screenInfo;
            return new CompositeScreenInfo(
                    this.uuidHash,
                    ScreenType.NAME_FEED,
                    newScreenName != null ? newScreenName : info1 != null ? info1.screenName : null,
                    null, null, java.util.Collections.emptyList(), java.util.Collections.emptyList(),
                    null, false, false, false
            );
        } else {
            // keep the previously known screen name
            final CompositeScreenInfo info1 = this.screenInfo;
            return new CompositeScreenInfo(
                    this.uuidHash,
                    ScreenType.NAME_FEED,
                    info1 != null ? info1.screenName : null,
                    null, null, java.util.Collections.emptyList(), java.util.Collections.emptyList(),
                    null, false, false, false
            );
        }
    }
}
