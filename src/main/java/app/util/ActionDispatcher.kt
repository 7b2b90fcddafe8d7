package app.util

import app.decimal.ValueChangeListener
import input.ValuePresenter
import form.TextFieldController
import text.TextChangeListener

/**
 * Shared callback implementation. [target] is the object the callback acts on and
 * [kind] selects the handler where one callback serves several uses.
 */
class ActionDispatcher(val target: Any?, val kind: Int) : TextChangeListener, ValueChangeListener {

    // The other callbacks (and their interfaces) wait in wip (ActionDispatcherOutlines.kt) until
    // their targets compile.

    override fun onTextChanged(text: String, flag: Boolean) {
        (target as TextFieldController).widget.updateFromUI(text)
    }

    override fun onValueChanged(value: String) {
        (target as ValuePresenter).updateValue(value)
    }
}
