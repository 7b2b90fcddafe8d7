/*
 * Supplies the feed presenter's screen info for the favorites feed. It passes the tracker and
 * connection to FeedPresenter and also keeps the connection in its own field. The screen info is
 * fixed apart from the inherited hash.
 */
package app.feed.analytics;

import androidx.annotation.NonNull;
import app.calsalin.CompositeScreenInfo;
import app.calsalin.FeedPresenter;
import inv.feature.feed.analytics.api.ScreenType;
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker;
import inv.netcore.domain.interactor.ConnectionInteractor;

public final class FavoritesFeedAnalytics extends FeedPresenter {

    @NonNull
    public final ConnectionInteractor connection;

    public FavoritesFeedAnalytics(
            @NonNull CompositeAnalyticsTracker analyticsTracker,
            @NonNull ConnectionInteractor connection
    ) {
        super(analyticsTracker, connection);
        this.connection = connection;
    }

    @NonNull
    @Override
    public CompositeScreenInfo createScreenInfo() {
        // Built the same way on every call: FAVORITES_FEED type, null in the three nullable text
        // slots, empty lists and all flags false.
        return new CompositeScreenInfo(
                this.uuidHash,
                ScreenType.FAVORITES_FEED,
                null, null, null, java.util.Collections.emptyList(),
                java.util.Collections.emptyList(), null, false, false, false
        );
    }
}
