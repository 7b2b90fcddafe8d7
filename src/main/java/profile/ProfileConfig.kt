package profile

/**
 * The qualifier type of the profile's session ApiClientConfig: the storage library binds that
 * cache under it, apart from the unqualified one, and the auth cache clears it when a session stops.
 */
interface ProfileConfig
