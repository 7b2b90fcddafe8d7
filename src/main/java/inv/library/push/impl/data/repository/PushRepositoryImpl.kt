/*
 * Wraps the service call in a Result: any Throwable becomes Result.failure, except
 * CancellationException, which is rethrown. The returned registration is discarded and success
 * carries Unit.
 */
package inv.library.push.impl.data.repository

import inv.library.push.api.domain.repository.PushRepository
import inv.library.push.impl.data.PushGqlService
import java.util.concurrent.CancellationException

class PushRepositoryImpl(
    private val gqlService: PushGqlService,
) : PushRepository {

    override suspend fun registerDevice(
        deviceId: String,
        securityToken: String,
        activeUserRegistration: Boolean
    ): Result<Unit> = try {
        gqlService.registerDevice(deviceId, securityToken, activeUserRegistration)
        Result.success(Unit)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it is not reported as a failure
        throw e
    } catch (e: Throwable) {
        // Errors end up here as well as Exceptions, since Throwable is caught.
        Result.failure(e)
    }
}
