/*
 * Fetches feed instruments for a list of ids, delivering them through a Kotlin Continuation.
 */
package lesson.source;

import java.util.List;

import kotlin.coroutines.Continuation;

import feed.models.FeedInstrument;

public interface ItemFetcher {
    Object fetchByIds(List<String> ids, Continuation<? super List<FeedInstrument>> continuation);
}
