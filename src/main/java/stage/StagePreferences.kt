package stage

/**
 * Which parts of the client coordinator's answer the login stage keeps (bound by the coordinator
 * library, CoordinatorLibraryImpl).
 */
interface StagePreferences {
    /** Whether the coordinator's additional message is stored for the screens after login. */
    fun isAdditionalMessageEnabled(): Boolean

    /** Whether the coordinator's info-changed mark is stored as the login state's active flag. */
    fun isActiveEnabled(): Boolean

    /** Whether the stage is locked: the coordinator store then keeps its data and may not fall back to local data. */
    fun isStageLocked(): Boolean
}
