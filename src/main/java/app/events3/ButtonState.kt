/*
 * Button loading and visibility flags with click and cancel callbacks.
 */
package app.events3

data class ButtonState(
    val loading: Boolean,
    val visible: Boolean,
    @JvmField
    val onClick: () -> Unit,
    val onCancel: () -> Unit
)
