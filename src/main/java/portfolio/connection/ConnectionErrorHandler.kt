package portfolio.connection

import inv.library.coordinator.impl.data.model.ErrorData
import errors.mapping.mapError
import inv.feature.portfolio.main.composite.impl.domain.SocketError
import inv.feature.portfolio.main.composite.impl.presentation.ErrorState
import inv.netcore.domain.interactor.ConnectionInteractor
import java.io.IOException
import java.io.InterruptedIOException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2

class ConnectionErrorHandler(
    private val connectionInteractor: ConnectionInteractor
) {

    private val _state = MutableStateFlow<ActionCallback?>(null)

    /**
     * Replay of 1 lets a collector that subscribes late still receive the most recent error.
     */
    private val _errorEvents = MutableSharedFlow<ErrorState>(replay = 1)
    val errorEventsView: MutableSharedFlow<ErrorState> = _errorEvents

    fun handleLoadError(throwable: Throwable, causedBy: Int, callback: ActionCallback) {
        Logger2.root.debug("handling load error")
        // Each call replaces the previously stored callback.
        _state.value = callback

        // InterruptedIOException, which includes SocketTimeoutException, is excluded, so timeouts
        // are reported as a load error with mapped data rather than as no connection.
        if (throwable is IOException && throwable !is InterruptedIOException) {
            _errorEvents.tryEmit(ErrorState.NoInternetConnection(causedBy))
        } else {
            _errorEvents.tryEmit(ErrorState.LoadError((ErrorData.CompositeError(mapError(throwable), causedBy))))
        }
    }

    fun handleSocketError(error: SocketError) {
        Logger2.root.debug("handling socket error ($error)")
        // When the device is offline, no request code is attached, whatever the socket error kind.
        if (connectionInteractor.status == ConnectionInteractor.InternetStatus.UNAVAILABLE) {
            _errorEvents.tryEmit(ErrorState.NoInternetConnection(null))
        } else {
            // The when is exhaustive without else, so a new SocketError entry must get a code
            // here.
            val requestCode = when (error) {
                SocketError.SUBSCRIBE -> 201
                SocketError.UNSUBSCRIBE -> 202
                SocketError.GENERAL -> 203

                SocketError.OR_GENERAL -> 204

                SocketError.RO_FINISHED_LIST -> 205
                SocketError.RO_REFRESH -> 206
                SocketError.GET_AVANSES -> 207
                SocketError.GET_TIMER_STATE -> 208
                SocketError.CHECK_AUTH -> 200
            }
            _errorEvents.tryEmit(ErrorState.LoadError(ErrorData.SocketError(requestCode)))
        }
    }
}
