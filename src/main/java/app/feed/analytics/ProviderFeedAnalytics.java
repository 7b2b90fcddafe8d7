/*
 * Supplies the feed presenter's screen info for a provider feed. It reports ScreenType.NAME_FEED,
 * as NameFeedAnalytics does, so the two differ only in where the name comes from. Here the name is
 * the provider's name in a ProviderScreen response. Without one, the name already held in the
 * inherited screenInfo is kept.
 */
package app.feed.analytics;

import androidx.annotation.NonNull;
import app.calsalin.CompositeScreenInfo;
import app.calsalin.FeedPresenter;
import inv.feature.feed.analytics.api.ScreenType;
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker;
import inv.feature.feed.composite.api.composite.model.screen.ProviderScreen;
import inv.feature.feed.composite.api.composite.model.screen.ProviderScreenData;
import inv.library.composite.model.CompositeResponse;
import inv.netcore.domain.interactor.ConnectionInteractor;

public final class ProviderFeedAnalytics extends FeedPresenter {

    @NonNull
    public final ConnectionInteractor connection;

    public ProviderFeedAnalytics(
            @NonNull CompositeAnalyticsTracker analyticsTracker, @NonNull ConnectionInteractor connection
    ) {
        super(analyticsTracker, connection);
        this.connection = connection;
    }

    /**
     * Starting value: NAME_FEED with no name, used until a response supplies one.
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
     * Only a ProviderScreen response can set a new name. Any other screen data keeps the old one.
     */
    @NonNull
    @Override
    public CompositeScreenInfo buildScreenInfo(@NonNull CompositeResponse response) {
        if (response.getScreenData() instanceof ProviderScreen screen) {
            final ProviderScreenData data = screen.getData();
            final String newScreenName;
            // Each link of data, provider and name may be null, and any null means no new name.
            // For example, provider name text "Acme" gives "Acme". A null provider keeps the
            // stored name, or null when screenInfo is unset.
            if (data != null && data.getProvider() != null && data.getProvider().getName() != null) {
                newScreenName = data.getProvider().getName().getText();
            } else {
                newScreenName = null;
            }
            final CompositeScreenInfo info = this.screenInfo;
            return new CompositeScreenInfo(
                    this.uuidHash,
                    ScreenType.NAME_FEED,
                    newScreenName != null ? newScreenName : info != null ? info.screenName : null,
                    null, null, java.util.Collections.emptyList(), java.util.Collections.emptyList(),
                    null, false, false, false
            );
        } else {
            // keep the previously known screen name
            final CompositeScreenInfo info = this.screenInfo;
            return new CompositeScreenInfo(
                    this.uuidHash,
                    ScreenType.NAME_FEED,
                    info != null ? info.screenName : null,
                    null, null, java.util.Collections.emptyList(), java.util.Collections.emptyList(),
                    null, false, false, false
            );
        }
    }
}
