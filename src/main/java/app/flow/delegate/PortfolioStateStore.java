/*
 * Contract that mixes synchronous accessors for title, subtitle, footer and page index with Kotlin
 * suspend functions that load a count, items, a history response and page counts, and save pages.
 */
package app.flow.delegate;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import chat.dto.ChatHistoryResponse;
import chat.model2.ChatMessage;

public interface PortfolioStateStore {
    void clear();

    int getPageCount();

    int getPageIndex(int i);

    String getSubtitle();

    String getTitle();

    String getFooter();

    /**
     * Each Continuation-taking method is a Kotlin suspend function seen from Java: its Object
     * return is either the result or the coroutine suspension marker.
     */
    Object isLoaded(Continuation<? super Boolean> continuation);

    Object loadCount(Continuation<? super Integer> continuation);

    Object loadItem(Integer num, Continuation<? super ChatHistoryResponse> continuation);

    Object loadItems(Integer num, Continuation<? super List<ChatMessage>> continuation);

    Object loadPageCount(int i, Continuation<? super Integer> continuation);

    Object savePage(int i, String str, Continuation<? super Unit> continuation);

    void setPageIndex(int i);

    void setTitle(String str);
}
