/*
 * Holds feed sources and feed sectors, with separate reads for cached, previous and active data.
 * loadItems is a Kotlin suspend function seen from Java: it takes a Continuation and returns
 * either the list or a suspension marker.
 */
package app.feed.source;

import feed.models.FeedSector;

import inv.feature.feed.core.api.domain.model.FeedSource;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FeedSourceStore {

    void saveSources(List<? extends FeedSource> models);

    void saveItems(List<FeedSector> list);

    List<FeedSource> getSources();

    Object loadItems(Continuation<? super List<FeedSector>> continuation);

    List<FeedSector> getItems();

    void updateItems(List<FeedSector> list);

    List<FeedSector> getCachedItems();

    void updateSources(List<? extends FeedSource> list);

    List<FeedSource> getPreviousSources();

    List<FeedSource> getActiveSources();

    List<FeedSector> getActiveItems();

}
