package lesson.source;

import java.time.Instant;
import java.util.List;

import kotlin.coroutines.Continuation;

import feed.models.FeedSector;
import feed.models.MainEvent;

public interface ContentRepository {
    /**
     * Not suspending, unlike the other members.
     */
    MainEvent loadById(long id);
    /**
     * Suspending call: the sector list is delivered through the continuation.
     */
    Object loadAll(Continuation<? super List<FeedSector>> continuation);
    Object saveLesson(
            int id,
            Instant updatedAt,
            List textBlocks,
            List formattedTextBlocks,
            List images,
            List sources,
            List similarById,
            Continuation continuation
    );
}
