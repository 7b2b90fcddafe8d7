package app.util

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class MultiplexCallback(val target: Any, val kind: Int) :
    io.reactivex.functions.Consumer<Any?> {

    // The other callbacks (and their interfaces) wait in wip (MultiplexCallbackOutlines.kt) until
    // their targets compile.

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
}
