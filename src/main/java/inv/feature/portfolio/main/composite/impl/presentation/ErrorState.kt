package inv.feature.portfolio.main.composite.impl.presentation

import inv.library.coordinator.impl.data.model.ErrorData

sealed interface ErrorState {
    data class LoadError(val errorData: ErrorData) : ErrorState
    /**
     * loadType is null when no load type is given.
     */
    data class NoInternetConnection(val loadType: Int? = null) : ErrorState
}
