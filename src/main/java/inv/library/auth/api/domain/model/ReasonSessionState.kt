/*
 * Lists the nine session reasons that SessionPersistentState stores as its reason.
 */
package inv.library.auth.api.domain.model

enum class ReasonSessionState {
    CREATED,
    RESUMED,
    PAUSED,
    STOPPED,
    NEVER_STARTED,
    AUTHORIZATION,
    STARTED,
    DROPPED,
    FINISHING
}
