/*
 * Serializable pair of a session reason and a deadline, which defaults to -1L.
 */
package inv.library.auth.api.domain.model

import java.io.Serializable

data class SessionPersistentState(
    val reason: ReasonSessionState,
    val deadline: Long = -1L,
) : Serializable
