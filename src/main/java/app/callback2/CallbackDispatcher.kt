package app.callback2

/**
 * Adapts one target object to many callback interfaces. Where a method serves several targets,
 * kind picks the branch and any unlisted kind falls to the else branch. A target of the wrong type
 * throws ClassCastException on the cast.
 *
 * The money field (MoneyFieldView) hands its presenter in with kind 19, and its amount watcher reads
 * it back as presenter. The callback interfaces and their methods wait in wip
 * (CallbackDispatcherOutlines.kt) until their targets compile.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : io.reactivex.functions.Consumer<Any?> {

    /** The target under the name that the money field's amount listener reads it by. */
    @JvmField
    val presenter: Any = target

    override fun accept(t: Any?) {
        when (kind) {
            // The time field's read-only flag (kind 20, its presenter's ReadonlyHolder): a read-only
            // time submits no value. The other kinds wait in CallbackDispatcherOutlines.kt.
            else -> {
                (target as app.widget.time.DateFieldPresenter).blocked = t as Boolean
            }
        }
    }
}
