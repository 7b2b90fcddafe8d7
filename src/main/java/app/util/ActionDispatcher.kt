package app.util

import app.decimal.ValueChangeListener
import input.ValuePresenter
import form.TextFieldController
import text.TextChangeListener
import widget.SelectionEditText
import android.util.Pair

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

    /**
     * The money field's caret (kind 18, the field's holder as target): the selection goes to the
     * pair's ends. Its amount watcher (CurrencyAmountWatcher) calls it as applySelection.
     */
    fun onSelection(value: Any?) {
        val field = target as SelectionEditText
        val selection = value as Pair<*, *>
        // Both ends of the pair must be Int, or the cast throws ClassCastException.
        field.setSelection(selection.first as Int, selection.second as Int)
    }

    fun applySelection(value: Any?) = onSelection(value)
}
