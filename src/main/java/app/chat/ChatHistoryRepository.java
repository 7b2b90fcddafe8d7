/*
 * Declares paged chat history loading by offset and optional limit, plus reading a count and total
 * and setting a limit, all as Kotlin suspend functions seen from Java.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import inv.util.result.InvestorResult;

import chat.dto.ChatHistoryResponse;

public interface ChatHistoryRepository {
    Object fetchItems(int offset, Integer limit, Continuation<? super InvestorResult<ChatHistoryResponse>> completion);

    Object getCount(Continuation<? super Integer> completion);

    Object setLimit(int value, Continuation<? super Unit> completion);

    Object getTotal(Continuation<? super Integer> completion);
}
