/*
 * Reports analytics for a composite feed screen. Each handled response rebuilds the screen info,
 * which is shared with the tracker as analytics.state, and the enter, refresh and error events all
 * read their screen type and name from that state. indexPublications also records a running
 * position for each publication preview id, in a per-screen map that the tracker holds under
 * uuidHash. Every event is skipped while analytics.state is null, so trackScreenView and the error
 * reports take effect only once a state has been stored, as indexPublications and trackScreenOpen
 * do.
 */
package app.calsalin;

import composite.CompositeSection;

import inv.feature.feed.analytics.api.FeedError;
import inv.feature.feed.analytics.api.ScreenType;
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker;
import inv.feature.feed.composite.api.composite.model.section.PublicationPreviewSection;
import inv.library.composite.model.CompositeResponse;
import inv.netcore.domain.interactor.ConnectionInteractor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

public abstract class FeedPresenter extends CompositeScreenBase {

    public final CompositeAnalyticsTracker analytics;
    public final ConnectionInteractor connection;

    public FeedPresenter(
        CompositeAnalyticsTracker analytics,
        ConnectionInteractor connection
    ) {
        super(analytics, connection);
        this.analytics = analytics;
        this.connection = connection;
    }

    /**
     * Stores the screen info first, so later events describe this response. It then numbers this
     * response's publication ids after the positions already recorded for this screen.
     */
    public final void indexPublications(final CompositeResponse response) {
        this.screenInfo = buildScreenInfo(response);
        this.analytics.state = this.screenInfo;
        final ArrayList<String> ids = new ArrayList<>();
        // Only PublicationPreviewSection sections that have a non-null id are collected, in
        // response order. All other section types are skipped.
        for (final CompositeSection section : response.getSections()) {
            String id;
            if (section instanceof PublicationPreviewSection) {
                id = ((PublicationPreviewSection) section).getData().getId();
            }
            else {
                id = null;
            }
            if (id != null) {
                ids.add(id);
            }
        }
        final HashMap countersByKey = this.analytics.countersByKey;
        final Integer uuidHash = this.uuidHash;
        // The position map for this screen's uuidHash is created on first use and kept in the
        // tracker. Because of that, positions carry over from one response to the next.
        Object o = countersByKey.get(uuidHash);
        if (o == null) {
            o = new LinkedHashMap<>();
            countersByKey.put(uuidHash, o);
        }
        final LinkedHashMap positions = (LinkedHashMap) o;
        // New positions continue after the highest stored one, starting at 0 when there is none
        final Integer stored = positions.isEmpty() ? null : (Integer) Collections.max((Collection<Integer>) positions.values());
        final int lastPosition = stored == null ? -1 : stored;
        int i = 0;
        for (final String id : ids) {
            final int next = i + 1;
            // Throws instead of assigning a position from a counter that has wrapped negative.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Example: if the stored positions go up to 4, two new ids get 5 and 6; with an empty
            // map they get 0 and 1. An id that is already present is overwritten with its new
            // position, but it keeps its earlier place in the LinkedHashMap's iteration order.
            positions.put(id, i + lastPosition + 1);
            i = next;
        }
    }

    /**
     * Picks the error from current connectivity. An AVAILABLE status reports DATA_CACHE_ERROR and
     * any other status reports INTERNET_CONNECTION_CACHE_ERROR, tagged with the stored screen
     * type.
     */
    public final void reportCacheError() {
        boolean connected;
        if (this.connection.getStatus() == ConnectionInteractor.InternetStatus.AVAILABLE) {
            connected = true;
        }
        else {
            connected = false;
        }
        final CompositeAnalyticsTracker analytics = this.analytics;
        final CompositeScreenInfo state = analytics.state;
        if (state != null) {
            FeedError feedError;
            if (connected) {
                feedError = FeedError.DATA_CACHE_ERROR;
            }
            else {
                feedError = FeedError.INTERNET_CONNECTION_CACHE_ERROR;
            }
            analytics.analytics.trackError(feedError, state.type);
        }
    }

    /**
     * Applies the same connectivity rule and tracks the same errors as reportCacheError.
     */
    public final void reportConnectionCacheError() {
        boolean connected;
        if (this.connection.getStatus() == ConnectionInteractor.InternetStatus.AVAILABLE) {
            connected = true;
        }
        else {
            connected = false;
        }
        final CompositeAnalyticsTracker analytics = this.analytics;
        final CompositeScreenInfo state = analytics.state;
        if (state != null) {
            FeedError feedError;
            if (connected) {
                feedError = FeedError.DATA_CACHE_ERROR;
            }
            else {
                feedError = FeedError.INTERNET_CONNECTION_CACHE_ERROR;
            }
            analytics.analytics.trackError(feedError, state.type);
        }
    }

    /**
     * Refreshes the screen info and section titles from the response before sending the enter
     * event, so the event carries this response's type and name.
     */
    public final void trackScreenOpen(final CompositeResponse response) {
        this.screenInfo = buildScreenInfo(response);
        this.analytics.state = this.screenInfo;
        this.cacheSectionTitles(response);
        final CompositeAnalyticsTracker analytics = this.analytics;
        final CompositeScreenInfo state = analytics.state;
        if (state != null) {
            final String screenName = state.screenName;
            analytics.analytics.trackScreenEnter(state.type, screenName);
        }
    }

    /**
     * Sends a refresh event with the stored type and name. Unlike trackScreenOpen, it does not
     * rebuild the state from a response.
     */
    public final void trackScreenView() {
        final CompositeAnalyticsTracker analytics = this.analytics;
        final CompositeScreenInfo state = analytics.state;
        if (state != null) {
            ScreenType screenType = state.type;
            String screenName = state.screenName;
            analytics.analytics.trackRefresh(screenType, screenName);
        }
    }
}
