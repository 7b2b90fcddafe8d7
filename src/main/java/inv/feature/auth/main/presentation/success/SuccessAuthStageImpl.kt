/*
 * Finishes a successful sign-in as one suspend task. runTask may first query the coordinator
 * fetcher with the stored user id and copy parts of the response into LoginStateStore, each part
 * gated by StagePreferences. It then waits for two preload jobs from ConfigInteractor, pauses the
 * session manager and registers the device for push. A failed coordinator response throws
 * AuthException, so none of the later steps run.
 */
package inv.feature.auth.main.presentation.success

import app.ui2.AsyncFetcher
import flags.AuthFlags
import inv.feature.auth.error.exception.AuthException
import inv.feature.auth.error.model.AuthStage
import inv.library.push.api.domain.interactor.PushInteractor
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import logging.Logger2
import login.state.LoginStateStore
import preferences.StagePreferences
import preload.ConfigInteractor
import app.session.SessionManager2
import app.work.SuspendTask
import app.storage4.PreferenceStore
import logging.Logger

internal class SuccessAuthStageImpl(
      private val authFlags: AuthFlags,
      private val stagePreferences: StagePreferences,
      private val clientCoordinatorApi: AsyncFetcher,
      private val coordinatorSink: LoginStateStore,
      private val deviceInfoProvider: PreferenceStore,
      private val pushInteractor: PushInteractor,
      private val sessionManager: SessionManager2,
      private val jobProvider: ConfigInteractor
) : SuspendTask {

    override suspend fun runTask() {

        // The coordinator call runs first, so its failure stops the task before preloading,
        // pausing and push registration.
        if (authFlags.isSet()) {
            initClientCoordinator()
        }

        // предзагрузка
        joinAll(
              jobProvider.calendarJob,
              jobProvider.contentJob
        )

        sessionManager.pause()

        // эту операцию нельзя отменить при закрытии приложения
        withContext(NonCancellable) {
            // The remember-me flag is passed to registration. A failure is only logged and not
            // rethrown, so runTask still returns normally.
            pushInteractor.registerDevice(deviceInfoProvider.isRememberMe())
                  .onFailure { Logger2.root.errorWithThrowable(it, "Error occurred during call PushInteractor.registerDevice") }
        }
    }
    private suspend fun initClientCoordinator(){
        val cipher = deviceInfoProvider.getUserId()
        val response = clientCoordinatorApi.fetchContent(cipher)
        // Each preference gates its own field, so either value can be written on its own. A failed
        // response throws with the SUCCESS_STAGE marker instead.
        if (response.isSuccess) {
            if (stagePreferences.isAdditionalMessageEnabled()) {
                coordinatorSink.setCoordinatorAdditionalMessage(response.additionalMessage)
            }
            if (stagePreferences.isActiveEnabled()) {
                coordinatorSink.setActive(response.isInfoChanged)
            }
        } else {
            throw AuthException(AuthStage.SUCCESS_STAGE, "Coordinator Unavailable", null, null)
        }
    }
}
