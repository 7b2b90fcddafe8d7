/*
 * Suspending data-access contract for stored chat messages as seen from Java. Each method takes a
 * Continuation and returns Object, following the Kotlin suspend convention; NewChatDaoImpl
 * implements it against new_chat_table.
 */
package app.chat.db;

import inv.feature.chat.api.domain.model.NewChatMessageType;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface NewChatDao {
    Object getMessagesBefore(int beforeId, int limit, Continuation<? super List<ChatMessageEntity>> continuation);

    Object getLatestMessages(int limit, Continuation<? super List<ChatMessageEntity>> continuation);

    Object getMaxId(Continuation<? super Integer> continuation);

    Object hasMessages(Continuation<? super Boolean> continuation);

    Object countMessagesByTypes(int afterId, NewChatMessageType[] types, Continuation<? super Integer> continuation);

    Object insertMessages(ArrayList list, Continuation continuation);
}
