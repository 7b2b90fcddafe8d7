/*
 * Coroutine exception handler bound to one InstrumentActionsStateHolder: when a coroutine carrying
 * it fails, the failure is pushed into the holder's mutable state as LoadResult.Failure and then
 * logged. The holder creates it in its own constructor and passes itself, so the handler writes to
 * the same MutableStateFlow that the holder exposes read-only.
 */
package instrument.actions;

import app.result2.LoadResult;
import app.stoploss.InstrumentStopLossState;
import helpers.StateUpdates;
import logging.Logger2;

import java.util.List;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final InstrumentActionsStateHolder stateHolder;

    /**
     * The key should be CoroutineExceptionHandler.Key so that coroutines look this element up as
     * their exception handler.
     */
    public ErrorHandler(CoroutineExceptionHandler.Key key, InstrumentActionsStateHolder instrumentActionsStateHolder) {
        super(key);
        this.stateHolder = instrumentActionsStateHolder;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        MutableStateFlow<LoadResult<List<InstrumentStopLossState>>> mutableStateFlow = this.stateHolder.mutableState;
        // Emitting before logging means observers of the state see the failure even if the logging
        // call throws.
        StateUpdates.INSTANCE.emitState(new LoadResult.Failure(exception), mutableStateFlow);
        Logger2.root.errorWithThrowable(exception, "Ошибка при загрузке состояние инструмента для stoploss");
    }
}
