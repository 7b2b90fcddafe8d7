/*
 * Declares access to feed content: a direct lookup of one main event by id, and two methods that
 * deliver their results through a Kotlin Continuation and return Object.
 */
package lesson.source;

import java.time.Instant;
import java.util.List;

import kotlin.coroutines.Continuation;

import feed.models.FeedSector;
import feed.models.MainEvent;

public interface ContentRepository {
    MainEvent loadById(long id);
    Object getSectors(Continuation<? super List<FeedSector>> continuation);
    /**
     * Loads up to count main events after afterDatetime, leaving out excludeIds and narrowing by
     * marks, sectors, topics and company ids.
     */
    Object getMainEvents(
            int count,
            Instant afterDatetime,
            List<Long> excludeIds,
            List<String> markIn,
            List<Integer> sectorIdIn,
            List<Integer> topicIdIn,
            List<String> companiesOid,
            Continuation<? super List<MainEvent>> continuation
    );
}
