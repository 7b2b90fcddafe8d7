/*
 * Flow collector that forwards each emitted value into a send channel.
 */
package app.paging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelFlowCollector<T> implements FlowCollector<T> {

    public final SendChannel<T> channel;

    public ChannelFlowCollector(PagingSendChannel channel) {
        this.channel = channel;
    }

    @Override
    public Object emit(T t, Continuation<? super Unit> continuation) {
        Object send = channel.send(t, continuation);
        // The suspension marker is passed through so the emitter suspends while send waits; any
        // other result means the send completed, reported as Unit.
        return send == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
    }

}
