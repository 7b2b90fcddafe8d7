/*
 * Orders chat items by id descending, since it compares b to a: ids 7 and 3 put 7 first.
 */
package chat;

import java.util.Comparator;

import chat.model2.ChatItem;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseOrderComparator implements Comparator<ChatItem> {
    @Override
    public final int compare(ChatItem a, ChatItem b) {
        return ComparisonsKt.compareValues(b.getId(), a.getId());
    }
}
