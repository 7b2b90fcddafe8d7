/*
 * The suspending token and device registration calls report failure through Result, while
 * registerDeviceAuth returns nothing.
 */
package inv.library.push.api.domain.interactor

interface PushInteractor {

    suspend fun getSecurityToken(): String

    suspend fun registerDevice(isUserRegister: Boolean): Result<Unit>

    suspend fun unregisterDevice(): Result<Unit>

    fun registerDeviceAuth(isUserRegister: Boolean)
}
