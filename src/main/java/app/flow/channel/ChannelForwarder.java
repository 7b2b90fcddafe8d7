package app.flow.channel;

import kotlin.Triple;

import kotlinx.coroutines.channels.ProducerScope;

import app.cells.BindableItem;
import app.cellevents.CellActionListener;
import app.cellevents.CellEventArgs;

public final class ChannelForwarder implements CellActionListener {
    public final ProducerScope producer;

    public ChannelForwarder(ProducerScope producer) {
        this.producer = producer;
    }

    @Override
    public final void emit(BindableItem item, String str, CellEventArgs cellEventArgs) {
        Triple<BindableItem, String, CellEventArgs> triple = new Triple<>(item, str, cellEventArgs);
        // trySend never suspends and its result is ignored, so an event the channel cannot take
        // right now is dropped.
        producer.trySend_JP2dKIU(triple);
    }
}
