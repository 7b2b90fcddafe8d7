/*
 * Read side of a value: the current value, plus callbacks receiving old value, new value and
 * cause.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value

interface Observable<T> {

    fun get(): T

    fun subscribe(block: (oldValue: T, newValue: T, cause: Cause) -> Unit): Subscription

}
