/*
 * Suspending contract for registering a device for push; failures come back inside Result.
 */
package inv.library.push.api.domain.repository

interface PushRepository {

    suspend fun registerDevice(
        deviceId: String,
        securityToken: String,
        activeUserRegistration: Boolean
    ): Result<Unit>
}
