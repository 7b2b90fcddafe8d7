/*
 * Separates a failed load, which carries its error data, from a lost connection with an optional
 * load type.
 */
package inv.feature.portfolio.main.composite.impl.presentation

import app.errors3.ErrorData2 as ErrorData

sealed interface ErrorState {
    data class LoadError(val errorData: ErrorData) : ErrorState
    data class NoInternetConnection(val loadType: Int? = null) : ErrorState
}
