/*
 * Contract for reading three lists of feed sources and replacing two of them; where they are kept
 * is up to the implementations.
 */
package app.feature.feed;

import inv.feature.feed.core.api.domain.model.FeedSource;

import java.util.List;

public interface FeedSourcesStore {
    List<FeedSource> getAllSources();

    List<FeedSource> getHiddenSources();

    List<FeedSource> getSources();

    void setHiddenSources(List<? extends FeedSource> sources);

    void setSources(List<? extends FeedSource> sources);
}
