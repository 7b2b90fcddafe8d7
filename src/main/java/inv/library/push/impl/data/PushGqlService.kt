/*
 * Declares the suspend call that registers a device and returns the server's registration.
 */
package inv.library.push.impl.data

import inv.library.push.data.PushRegQuery

interface PushGqlService {

    suspend fun registerDevice(
        deviceId: String,
        securityToken: String,
        activeUserRegistration: Boolean
    ): PushRegQuery.Registration
}
