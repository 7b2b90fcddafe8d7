package inv.netcore.domain

import java.io.IOException

/**
 * Exception for connection unavailable.
 *
 * This exception is thrown when connection unavailable for some operation.
 */
class ConnectionUnavailableException : IOException {
    /**
     * Carries no message; the Int overload sets the fixed refresh-token message instead.
     */
    constructor() : super()

    /** Thrown when the refresh token cannot be updated for lack of a connection. */
    constructor(marker: Int) : super("No connection when update refresh token")
}
