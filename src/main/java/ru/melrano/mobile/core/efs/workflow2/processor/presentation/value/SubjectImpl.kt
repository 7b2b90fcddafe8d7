/*
 * Value holder for many subscribers. subscribe calls back at once with the current value as both
 * old and new, plus the last cause. update notifies every subscriber before storing the new value.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value

class SubjectImpl<T>(initValue: T, initCause: Cause) : Subject<T> {

    private var value: T = initValue

    private var cause: Cause = initCause

    private val subscribers = mutableListOf<(T, T, Cause) -> Unit>()

    override fun get() = value

    override fun subscribe(block: (oldValue: T, newValue: T, cause: Cause) -> Unit): Subscription {
        subscribers += block
        block(value, value, cause)

        return Subscription { subscribers -= block }
    }

    override fun update(newValue: T, cause: Cause) {
        // Iterates a copy so callbacks can subscribe or unsubscribe safely; during callbacks get()
        // still returns the old value.
        subscribers.toList().forEach {
            it.invoke(this.value, newValue, cause)
        }
        value = newValue
        this.cause = cause
    }

}
