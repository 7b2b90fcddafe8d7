/*
 * Write side of a value: pushes a new value tagged with the Cause behind it.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value

interface Emitter<T> {

    fun update(newValue: T, cause: Cause)

}
