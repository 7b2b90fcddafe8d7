package app.util

import app.decimal.ValueChangeListener
import input.ValuePresenter

/**
 * Shared callback implementation. [target] is the object the callback acts on and
 * [kind] selects the handler where one callback serves several uses.
 */
class ActionDispatcher(val target: Any?, val kind: Int) : ValueChangeListener {

    // The other callbacks (and their interfaces) wait in wip (ActionDispatcherOutlines.kt) until
    // their targets compile.

    override fun onValueChanged(value: String) {
        (target as ValuePresenter).updateValue(value)
    }
}
