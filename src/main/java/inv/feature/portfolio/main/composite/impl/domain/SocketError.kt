package inv.feature.portfolio.main.composite.impl.domain

/**
 * Why the portfolio's socket failed. The dynamic data repository maps the socket's negative close
 * codes to these; the header view model reports a screen that did not load in time.
 */
enum class SocketError {
    SOCKET_FORCE_DISCONNECTED_ERROR_CODE,
    SOCKET_REMOTE_FORCE_DISCONNECTED_ERROR_CODE,
    SOCKET_PING_TIMEOUT_ERROR_CODE,
    SOCKET_CONNECTION_TIMEOUT_ERROR_CODE,
    SOCKET_FIRST_CONNECTION_ERROR_CODE,
    SOCKET_CLOSED_TRANSPORT_ERROR_CODE,
    SOCKET_SCREEN_LOADING_TIMEOUT_ERROR_CODE,
    SOCKET_UNDEFINED_ERROR_CODE
}
