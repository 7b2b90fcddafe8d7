/*
 * Sealed set of one-off effects; ShowSnackbar carries the resource text to display.
 */
package participate.state

import app.clicks2.ResourceText

sealed class ParticipateEffect {
    data class ShowSnackbar(val text: ResourceText) : ParticipateEffect()
}
