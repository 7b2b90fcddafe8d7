package inv.feature.auth.session.api.domain

/**
 * State of the user session.
 */
enum class SessionState {
    /** Logged in and running. */
    STARTED,

    /** Stopped while a stored session remains, so the PIN resumes it. */
    STOPPED,

    /** No session to resume: it was dropped or never made, so a full login is needed. */
    DROPPED,
}
