package chat;

import java.util.Comparator;

import chat.model2.ChatItem;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Swapping the arguments sorts keys in descending order. Null keys, which compareValues
        // ranks lowest, come last.
        return ComparisonsKt.compareValues(((ChatItem) b).getSortKey(), ((ChatItem) a).getSortKey());
    }
}
