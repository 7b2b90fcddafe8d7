/*
 * Forwards every value an observer receives into a coroutine producer's channel using
 * trySendBlocking, which may block the observing thread while the channel is full.
 */
package channelcallback;

import androidx.lifecycle.Observer;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class ChannelCallback implements Observer<Object> {
    public final ProducerScope producer;

    public ChannelCallback(ProducerScope producerScope) {
        super();
        this.producer = producerScope;
    }

    @Override
    public final void onChanged(Object obj) {
        ChannelsKt.trySendBlocking(this.producer, obj);
    }
}
