package app.storage4

/**
 * Wipes the signed-in user's data: clearUserData on logout, clearUserDataWhenStopSession when the
 * session stops and only session data has to go.
 */
interface SessionCleaner {

    fun clearUserData()

    fun clearUserDataWhenStopSession()
}
