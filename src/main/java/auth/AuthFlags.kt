package auth

/**
 * The login flags that the coordinator library binds (CoordinatorLibraryImpl, as AuthFlagsImpl).
 * When set, a successful login first fetches the client coordinator's info and fails without it
 * (SuccessAuthStageImpl).
 */
interface AuthFlags {
    fun isSet(): Boolean
}
