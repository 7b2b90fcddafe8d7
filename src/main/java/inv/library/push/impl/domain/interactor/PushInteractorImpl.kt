/*
 * Registers the device for push notifications by reading the device id and push token from the
 * push library wrapper and passing them to the repository, which reports the outcome as a Result.
 * The suspending methods run on the IO dispatcher. registerDeviceAuth is a fire-and-forget variant
 * that launches registerDevice and only logs failures. Unregistering reuses the repository's
 * register call with the flag set to false.
 */
package inv.library.push.impl.domain.interactor

import app.coroutines.DispatcherProvider
import inv.library.push.api.domain.PushLibWrapper
import inv.library.push.api.domain.interactor.PushInteractor
import inv.library.push.api.domain.repository.PushRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class PushInteractorImpl (
    private val pushRepository: PushRepository,
    private val pushLibWrapper: PushLibWrapper,
    private val dispatcher: DispatcherProvider
): PushInteractor {

    /** push-token
     * */
    override suspend fun getSecurityToken(): String = withContext(dispatcher.getIoDispatcher()) {
        return@withContext pushLibWrapper.getSecurityToken()
    }

    override suspend fun registerDevice(isUserRegister: Boolean): Result<Unit> = withContext(dispatcher.getIoDispatcher()) {
        // The device id is read before the token, and an exception thrown by either wrapper call
        // propagates instead of becoming a failed Result.
        pushRepository.registerDevice(
            deviceId = pushLibWrapper.getDeviceId(),
            pushLibWrapper.getSecurityToken(),
            isUserRegister
        )
    }



    /** регистрация девайса
     *  isUserRegister - здесь вместо bool перейти на state который укажет на состояние юзера - типо авторизирован ли пользователь или нет
     * вызовем registerDevice внутри корутины
     * */
    override fun registerDeviceAuth(isUserRegister: Boolean) {
        // The job is tied to no caller scope, so leaving the caller does not cancel it, and the
        // caller never sees its result.
        GlobalScope.launch(dispatcher.getDefaultDispatcher()) {
            // registerDevice switches to the IO dispatcher itself, so the default dispatcher here
            // only runs the launch and the logging.
            registerDevice(isUserRegister).onFailure { error ->
                Logger2.root.errorWithThrowable(error, "Error occurred during call PushInteractor.registerDevice")
            }
        }
    }

    /** отвязка девайса: повторная регистрация с isAuthorized = false
     * */
    override suspend fun unregisterDevice(): Result<Unit> = withContext(dispatcher.getIoDispatcher()) {
        // This is the same call as registerDevice(false), so any change to the registration
        // arguments must also be made here.
        pushRepository.registerDevice(
            deviceId = pushLibWrapper.getDeviceId(),
            pushLibWrapper.getSecurityToken(),
            false
        )
    }
}
