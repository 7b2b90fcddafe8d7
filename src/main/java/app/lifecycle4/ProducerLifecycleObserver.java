package app.lifecycle4;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.channels.ProducerScope;

public final class ProducerLifecycleObserver implements LifecycleEventObserver {

    public final ProducerScope producer;

    public ProducerLifecycleObserver(ProducerScope producerScope) {
        this.producer = producerScope;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // trySend never suspends; its result is ignored, so a full or closed channel drops the
        // event.
        producer.trySend_JP2dKIU(event);
    }
}
