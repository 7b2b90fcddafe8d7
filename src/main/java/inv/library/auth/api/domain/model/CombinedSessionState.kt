/*
 * Pairs whether a session is active with the reason for that state and turns each combination into
 * a boolean flag. The flags are computed once, when the object is built, so they always match the
 * pair it holds.
 */
package inv.library.auth.api.domain.model

data class CombinedSessionState(
    val actual : ActualSessionState, val reason : ReasonSessionState
) {
    val isCreated : Boolean = actual == ActualSessionState.ACTIVE && reason == ReasonSessionState.CREATED
    val isStarted : Boolean = actual == ActualSessionState.ACTIVE && reason == ReasonSessionState.STARTED
    val isFinishing : Boolean = actual == ActualSessionState.ACTIVE && reason == ReasonSessionState.FINISHING
    /**
     * Ignores reason, so it is true together with isCreated, isStarted, isFinishing or isResumed.
     */
    val isActive : Boolean = actual == ActualSessionState.ACTIVE

    /**
     * Any pair not listed here, such as NOT_ACTIVE with CREATED, leaves every flag except isActive
     * false.
     */
    val isPaused : Boolean = actual == ActualSessionState.NOT_ACTIVE && reason == ReasonSessionState.PAUSED
    val isResumed : Boolean = actual == ActualSessionState.ACTIVE && reason == ReasonSessionState.RESUMED
    val isStopped : Boolean = actual == ActualSessionState.NOT_ACTIVE && reason == ReasonSessionState.STOPPED
    val isInitial : Boolean = actual == ActualSessionState.NOT_ACTIVE && reason == ReasonSessionState.AUTHORIZATION
    val isDropped : Boolean = actual == ActualSessionState.NOT_ACTIVE && reason == ReasonSessionState.DROPPED
    val isNeverStarted : Boolean = actual == ActualSessionState.NOT_ACTIVE && reason == ReasonSessionState.NEVER_STARTED
}
