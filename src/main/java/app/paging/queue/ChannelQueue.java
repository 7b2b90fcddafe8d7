package app.paging.queue;

import androidx.paging.multicast.ChannelManager;

import java.util.Collection;

/**
 * A generic interface for a queue of channel items.
 */
public interface ChannelQueue<T> {
    Collection<ChannelManager.b_2.b_3.c_2<T>> getChannels();

    /**
     * Implementations may drop older channels to make room.
     */
    void add(ChannelManager.b_2.b_3.c_2<T> channel);

    boolean isEmpty();
}
