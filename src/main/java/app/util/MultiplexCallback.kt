package app.util

import ru.pellalor.nova.components.editable.DesignCheckableField

import ui.field.FieldWidgetPresenter

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class MultiplexCallback(val target: Any, val kind: Int) :
    DesignCheckableField.CheckChangeListener,
    focus.FocusCallback,
    io.reactivex.functions.Consumer<Any?> {

    // The other callbacks (and their interfaces) wait in wip (MultiplexCallbackOutlines.kt) until
    // their targets compile. The checkable field's tap (onCheckedChanged, the holder's
    // DesignCheckableField.CheckChangeListener) is back.

    override fun accept(t: Any?) {
        when (kind) {
            // Kind 27: a masked-text field's read-only flag (its presenter's SingleSubject); a
            // read-only field submits no value.
            27 -> {
                val self = target as app.inn.MaskedTextPresenter
                self.skipBlockCheck = t as Boolean
            }
        }
    }

    override fun onCheckedChanged(id: Int, checked: Boolean) {
        when (kind) {
            // Kind 0 (the notifications screen's switch) waits in MultiplexCallbackOutlines.kt.
            // Every other kind is the checkable field (FieldWidgetView's box): a tap puts the
            // state into its presenter's value.
            else -> {
                val self = target as FieldWidgetPresenter
                self.value.updateFromUI(checked)
            }
        }
    }

    override fun onFocusChanged(hasFocus: Boolean) {
        when (kind) {
            // Kind 2 (the quarter field's year input, ChooseOptionWidgetView): leaving the field
            // runs the rules' focus-loss stage and shows a failed rule's message.
            else -> {
                val self = target as widget.choose.FieldPresenter
                if (!hasFocus) {
                    val result = self.validator.validateFocusChange(self.valueState.get())
                    if (!result.isValid) {
                        self.errorState.update(result.errorMessage)
                    }
                }
            }
        }
    }
}
