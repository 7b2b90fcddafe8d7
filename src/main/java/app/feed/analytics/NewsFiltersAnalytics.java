/*
 * Supplies the feed presenter's screen info for the news filters screen. The info is constant
 * apart from the inherited hash: NEWS_FILTERS type, no names, empty lists and false flags. No
 * response-based override exists here, so any update on responses is left to FeedPresenter. The
 * tracker and connection go to the superclass and are also kept in fields.
 */
package app.feed.analytics;

import androidx.annotation.NonNull;
import app.calsalin.CompositeScreenInfo;
import app.calsalin.FeedPresenter;
import inv.feature.feed.analytics.api.ScreenType;
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker;
import inv.netcore.domain.interactor.ConnectionInteractor;

public final class NewsFiltersAnalytics extends FeedPresenter {

    @NonNull
    public final CompositeAnalyticsTracker analytics;
    @NonNull
    public final ConnectionInteractor connection;

    public NewsFiltersAnalytics(
            @NonNull CompositeAnalyticsTracker analytics,
            @NonNull ConnectionInteractor connection
    ) {
        super(analytics, connection);
        this.analytics = analytics;
        this.connection = connection;
    }

    @NonNull
    @Override
    public CompositeScreenInfo createScreenInfo() {
        // Builds a new object on each call. Nothing from the tracker or connection feeds into it.
        return new CompositeScreenInfo(
                uuidHash,
                ScreenType.NEWS_FILTERS,
                null, null, null, java.util.Collections.emptyList(),
                java.util.Collections.emptyList(), null, false, false, false
        );
    }
}
