package app.flow.channel;

import kotlin.Triple;

import kotlinx.coroutines.channels.ProducerScope;

import app.cells.BindableItem;
import app.cells.events.CellActionListener;
import app.cells.events.CellEventArgs;
import kotlinx.coroutines.channels.ChannelsKt;

public final class ChannelForwarder implements CellActionListener {
    public final ProducerScope producer;

    public ChannelForwarder(ProducerScope producer) {
        this.producer = producer;
    }

    @Override
    public final void onEvent(BindableItem item, String str, CellEventArgs cellEventArgs) {
        Triple<BindableItem, String, CellEventArgs> triple = new Triple<>(item, str, cellEventArgs);
        // The result is ignored. The events flow is conflated, so the send never waits: a newer
        // event replaces one not yet collected.
        ChannelsKt.trySendBlocking(producer, triple);
    }
}
