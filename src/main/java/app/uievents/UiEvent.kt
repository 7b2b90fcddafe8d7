/*
 * Sealed set of UI events: Idle, or show a snackbar with ResourceText.
 */
package app.uievents

import app.clicks2.ResourceText

sealed class UiEvent {
    object Idle : UiEvent()
    data class ShowSnackbar(val text: ResourceText) : UiEvent()
}
