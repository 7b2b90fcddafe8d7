/*
 * Four screen states; Error wraps an ErrorState, and the other three carry no data.
 */
package inv.feature.portfolio.main.composite.impl.presentation

sealed class ViewState {
    object Loading: ViewState()
    data class Error(val type: ErrorState): ViewState()
    object Empty: ViewState()
    object Content: ViewState()
}
