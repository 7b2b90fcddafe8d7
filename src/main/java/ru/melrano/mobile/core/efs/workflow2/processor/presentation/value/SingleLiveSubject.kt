/*
 * Holds at most one subscriber. A later subscribe replaces the earlier one. update calls the
 * subscriber directly when one is attached, passing newValue as both old and new. Otherwise it
 * stores the value and cause and marks them pending, so the next subscribe delivers them. get is
 * unsupported.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveSubject<T> : Subject<T> {

    private val pending = AtomicBoolean(false)

    private var subscriber: ((T, T, Cause) -> Unit)? = null

    private var value: T = Any() as T

    private var cause: Cause? = null

    override fun get(): T = throw IllegalStateException("Operation not supported!")

    override fun subscribe(block: (T, T, Cause) -> Unit): Subscription {
        subscriber = block
        if (cause != null) {
            // compareAndSet delivers a stored update at most once. The placeholder value is never
            // delivered, because replay needs cause, and update sets cause together with value.
            if (pending.compareAndSet(true, false)) block(value, value, cause!!)
        }

        return Subscription {
            subscriber = null
        }
    }

    override fun update(newValue: T, cause: Cause) {
        subscriber?.let {
            it.invoke(newValue, newValue, cause)
        } ?: kotlin.run {
            pending.set(true)
            value = newValue
            this.cause = cause
        }
    }

}
