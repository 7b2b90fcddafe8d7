/*
 * Turns one coordinator lookup into an ApplyCoordinatorInfoResult. The repository is queried with
 * the caller's parameter and the app version name, and the kind of reply decides whether the
 * CoordinatorSource is updated, cleared or left alone. The stage lock from StagePreferences both
 * sets the update flag and blocks clearing.
 */
package inv.library.coordinator.impl.domain

import app.ui2.AsyncFetcher
import app.coordinator.model.ApplyCoordinatorInfoResult
import repository.CoordinatorRepository
import coordinator.model.CoordinatorError
import coordinator.model.CoordinatorInfo
import response.CoordinatorNone
import stage.StagePreferences
import app.coordinator.CoordinatorSource
import app.version.AppVersion
import remote.CoordinatorApi

internal class CoordinatorInteractorImpl(
    private val api: CoordinatorRepository,
    private val settings: AppVersion,
    private val store: CoordinatorSource,
    private val policy: StagePreferences
) : AsyncFetcher {

    override suspend fun fetchContent(params: String): ApplyCoordinatorInfoResult =
        when (val info = api.loadCoordinatorInfo(params, settings.name)) {
            is CoordinatorInfo -> {
                // The third argument is true only when the stage is not locked, and isInfoChanged
                // reports whatever update returns.
                val isChanged = store.update(
                    info.domains,
                    info.additionalMessage,
                    !policy.isStageLocked()
                )

                ApplyCoordinatorInfoResult(
                    isSuccess = true,
                    isInfoChanged = isChanged,
                    additionalMessage = info.additionalMessage
                )
            }

            is CoordinatorNone -> {
                // With a locked stage the store is not touched and the result is a plain failure.
                if (policy.isStageLocked()) ApplyCoordinatorInfoResult(isSuccess = false)
                else {
                    store.clear()
                    // Success here means the store still yields a pathPrefix after clear, and the
                    // message is read back from the store rather than from the reply.
                    ApplyCoordinatorInfoResult(
                        isSuccess = store.getSettings()?.pathPrefix != null,
                        additionalMessage = store.getMessage()
                    )
                }
            }

            is CoordinatorError -> ApplyCoordinatorInfoResult(
                isSuccess = false,
                errorMessage = info.errorMessage,
                isInfoChanged = false
            )
        }
}
