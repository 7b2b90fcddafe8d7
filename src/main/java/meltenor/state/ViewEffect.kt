/*
 * One-off view effects. All but ShowSnackbar are singletons with no data, while ShowSnackbar
 * carries its text.
 */
package meltenor.state

import text.ResourceText

sealed class ViewEffect {
    object ClearVotes : ViewEffect()
    object DismissDialog2 : ViewEffect()
    object ResetSelection : ViewEffect()
    object NavigateBack : ViewEffect()
    object ShowLoading : ViewEffect()
    data class ShowSnackbar(val text: ResourceText) : ViewEffect()
    object HideLoading : ViewEffect()
}
