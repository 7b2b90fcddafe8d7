/*
 * Keeps at most capacity channel entries in an ArrayDeque, in arrival order. Each add first drops
 * the oldest entries from the front until there is room, then appends the new one at the back, so
 * the queue always holds the latest additions.
 */
package app.paging.queue;

import androidx.paging.multicast.ChannelManager;

import java.util.ArrayDeque;
import java.util.Collection;

import kotlin.ranges.RangesKt;

/**
 * A [ChannelQueue] implementation with a queue capacity limit.
 *
 * @param capacity The maximum size of the queue.
 */
public final class BoundedChannelQueue<T> implements ChannelQueue<T> {

    public final int capacity;
    public final ArrayDeque<ChannelManager.b_2.b_3.c_2<T>> channels;

    public BoundedChannelQueue(int capacity) {
        this.capacity = capacity;
        // The starting size is only a hint capped at 10. For example, capacity 1000 starts with
        // room for 10 and the deque grows as entries arrive.
        this.channels = new ArrayDeque<>(RangesKt.coerceAtMost(capacity, 10));
    }

     @Override
    public Collection<ChannelManager.b_2.b_3.c_2<T>> getChannels() {
        // Returns the live deque itself, so callers see later adds and drops.
        return channels;
    }

    @Override
    public void add(ChannelManager.b_2.b_3.c_2<T> channel) {
        while (channels.size() >= capacity) {
            channels.pollFirst();
        }
        channels.offerLast(channel);
    }

    @Override
    public boolean isEmpty() {
        return channels.isEmpty();
    }
}
