/*
 * Callback contract for a news feed: reports item events and tracking by session and publication,
 * exposes boolean state, and receives shown items or a clear.
 */
package news.feed2;

import java.util.ArrayList;

import kotlinx.coroutines.flow.StateFlow;

public interface NewsFeedCallbacks {
    void onItemEvent(Integer newsMode, String eventType, String feedType, String publicationId, String feedSessionId);

    StateFlow<Boolean> observeState();

    void trackItemEvent(
            String feedSessionId,
            String publicationId,
            Integer startIndex,
            String feedType
    );

    void showItems(ArrayList shownItems);

    void clear();
}
