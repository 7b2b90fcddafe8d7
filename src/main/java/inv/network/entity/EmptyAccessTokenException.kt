/*
 * IOException subtype that carries only a message and no cause.
 */
package inv.network.entity

import java.io.IOException

class EmptyAccessTokenException(override val message: String) : IOException()
