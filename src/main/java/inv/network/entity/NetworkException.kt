/*
 * Checked exception that carries a CodeState; message defaults to empty, cause to null.
 */
package inv.network.entity

import inv.util.result.CodeState

class NetworkException(
    val codeState: CodeState,
    message: String = "",
    cause: Throwable? = null,
) : Exception(message, cause)
