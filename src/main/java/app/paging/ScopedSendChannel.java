/*
 * Combines a coroutine scope and a channel into one PagingSendChannel: the coroutine context comes
 * from the scope, while close, close handlers and send go straight to the channel.
 */
package app.paging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;

public final class ScopedSendChannel<T> implements PagingSendChannel<T>, CoroutineScope, SendChannel<T> {

    public final CoroutineScope scope;
    public final SendChannel<T> channel;

    public ScopedSendChannel(CoroutineScope scope, Channel channel) {
        this.scope = scope;
        this.channel = channel;
    }

    @Override
    public boolean close(Throwable cause) {
        return channel.close(cause);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @Override
    public void invokeOnClose(Function1<? super Throwable, Unit> handler) {
        channel.invokeOnClose(handler);
    }

    @Override
    public Object send(T element, Continuation<? super Unit> continuation) {
        // The channel's result is returned unchanged, including the suspension marker, so
        // ChannelFlowCollector can suspend on it.
        return channel.send(element, continuation);
    }

}
