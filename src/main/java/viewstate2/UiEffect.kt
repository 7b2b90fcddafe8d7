/*
 * A sealed set of one-off UI effects: a no-op Empty, or a snackbar carrying resource text.
 */
package viewstate2

import app.clicks2.ResourceText

sealed class UiEffect {
  object Empty : UiEffect()

  data class ShowSnackbar(
    val text: ResourceText,
  ) : UiEffect()
}
