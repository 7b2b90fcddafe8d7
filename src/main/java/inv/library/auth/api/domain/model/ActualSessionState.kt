/*
 * Two-valued state telling whether a session is currently active or not.
 */
package inv.library.auth.api.domain.model

enum class ActualSessionState{
    ACTIVE, NOT_ACTIVE
}
