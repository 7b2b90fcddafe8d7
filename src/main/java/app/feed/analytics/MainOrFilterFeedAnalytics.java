/*
 * Supplies the feed presenter's screen info for the main feed and the filtered feed, which share
 * this presenter. The favorites repository decides which type is reported. The repository is read
 * on each call rather than once, so the type follows the filters at the moment the info is built.
 */
package app.feed.analytics;

import androidx.annotation.NonNull;
import app.calsalin.CompositeScreenInfo;
import app.calsalin.FeedPresenter;
import favorites.FavoriteRepository;
import inv.feature.feed.analytics.api.ScreenType;
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker;
import inv.netcore.domain.interactor.ConnectionInteractor;

public final class MainOrFilterFeedAnalytics extends FeedPresenter {

    @NonNull
    public final CompositeAnalyticsTracker analytics;
    @NonNull
    public final FavoriteRepository filters;
    @NonNull
    public final ConnectionInteractor connection;

    public MainOrFilterFeedAnalytics(
            @NonNull CompositeAnalyticsTracker analytics,
            @NonNull FavoriteRepository filters,
            @NonNull ConnectionInteractor connection
    ) {
        super(analytics, connection);
        this.analytics = analytics;
        this.filters = filters;
        this.connection = connection;
    }

    @NonNull
    @Override
    public CompositeScreenInfo createScreenInfo() {
        final ScreenType screen;
        // No filters reports MAIN_FEED; one or more filters reports FILTER_FEED. A repository that
        // returns an empty list after the user clears filters switches the next info back to
        // MAIN_FEED.
        if (filters.getFilters().isEmpty()) screen = ScreenType.MAIN_FEED;
        else screen = ScreenType.FILTER_FEED;
        return new CompositeScreenInfo(
                this.uuidHash,
                screen,
                null, null, null, java.util.Collections.emptyList(),
                java.util.Collections.emptyList(), null, false, false, false
        );
    }
}
