/*
 * Turns load failures and socket failures into ErrorState events on a shared flow that replays the
 * latest event to new collectors. Load errors also store their callback in errorState, then report
 * non-interrupted I/O failures as no connection and everything else as a mapped composite error.
 * Socket errors report no connection when the interactor says internet is unavailable, otherwise a
 * numeric socket code.
 */
package portfolio.connection

import app.errors3.ErrorData2 as ErrorData
import errors.mapping.mapError
import inv.feature.portfolio.main.composite.impl.domain.SocketError
import inv.feature.portfolio.main.composite.impl.presentation.ErrorState
import inv.netcore.domain.interactor.ConnectionInteractor
import java.io.IOException
import java.io.InterruptedIOException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2
import logging.Logger

class ConnectionErrorHandler(
    private val connectionInteractor: ConnectionInteractor
) {

    /**
     * Holds the callback passed with the latest load error; socket errors leave it unchanged.
     */
    val errorState = MutableStateFlow<ActionCallback?>(null)

    private val _errorEvents = MutableSharedFlow<ErrorState>(replay = 1)
    val errorEvents: MutableSharedFlow<ErrorState> = _errorEvents

    fun handleLoadError(throwable: Throwable, causedBy: Int, callback: ActionCallback?) {
        Logger2.root.debug("handling load error")
        errorState.value = callback

        // InterruptedIOException is an IOException subtype, so it is excluded here and falls
        // through to the mapped load error.
        if (throwable is IOException && throwable !is InterruptedIOException) {
            _errorEvents.tryEmit(ErrorState.NoInternetConnection(causedBy))
        } else {
            _errorEvents.tryEmit(ErrorState.LoadError((ErrorData.CompositeError(mapError(throwable), causedBy))))
        }
    }

    fun handleSocketError(error: SocketError) {
        Logger2.root.debug("handling socket error ($error)")
        if (connectionInteractor.status == ConnectionInteractor.InternetStatus.UNAVAILABLE) {
            _errorEvents.tryEmit(ErrorState.NoInternetConnection(null))
        } else {
            // The exhaustive when gives each SocketError value a distinct code from 201 to 208;
            // for example, a ping timeout yields 204.
            val requestCode = when (error) {
                SocketError.SOCKET_CLOSED_TRANSPORT_ERROR_CODE -> 201
                SocketError.SOCKET_FIRST_CONNECTION_ERROR_CODE -> 202
                SocketError.SOCKET_CONNECTION_TIMEOUT_ERROR_CODE -> 203

                SocketError.SOCKET_PING_TIMEOUT_ERROR_CODE -> 204

                SocketError.SOCKET_REMOTE_FORCE_DISCONNECTED_ERROR_CODE -> 205
                SocketError.SOCKET_FORCE_DISCONNECTED_ERROR_CODE -> 206
                SocketError.SOCKET_SCREEN_LOADING_TIMEOUT_ERROR_CODE -> 207
                SocketError.SOCKET_UNDEFINED_ERROR_CODE -> 208
            }
            _errorEvents.tryEmit(ErrorState.LoadError(ErrorData.SocketError2(requestCode)))
        }
    }
}
