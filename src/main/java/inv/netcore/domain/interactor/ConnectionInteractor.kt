package inv.netcore.domain.interactor

import kotlinx.coroutines.flow.StateFlow

/**
 * Reports whether the device has a network with internet access. [status] queries the system
 * on each read; [statusFlow] follows the default network's changes.
 */
interface ConnectionInteractor {

    val status: InternetStatus

    val statusFlow: StateFlow<InternetStatus>

    enum class InternetStatus {
        AVAILABLE,
        UNAVAILABLE
    }
}
