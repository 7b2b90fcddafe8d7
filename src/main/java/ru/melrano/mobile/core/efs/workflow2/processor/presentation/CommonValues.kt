/*
 * Contract for a shared store of untyped values kept by string key, which can be read by class,
 * written, observed per key and emptied.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged

interface CommonValues {

    fun <T> get(key: String, clazz: Class<T>): T?

    fun put(key: String, value: Any?)

    fun <T> subscribeToChanges(key: String, clazz: Class<T>, onValueChanged: OnValueChanged<T>)

    fun clear()

}
