/*
 * Contract for reading all, hidden and pinned feed sectors and for replacing the pinned and hidden
 * lists.
 */
package app.feature.feed;

import feed.models.FeedSector;

import java.util.List;

public interface PortfolioFeedStore {
    List<FeedSector> getAll();

    List<FeedSector> getHidden();

    List<FeedSector> getPinned();

    void setPinned(List<FeedSector> sectors);

    void setHidden(List<FeedSector> sectors);
}
