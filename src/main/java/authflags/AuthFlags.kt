package authflags

/**
 * The login feature's toggles: the coordinator step after authorization, and the newer PIN help text.
 */
interface AuthFlags {

    fun isCoordinatorEnabled(): Boolean

    fun isNewPinHelpEnabled(): Boolean
}
