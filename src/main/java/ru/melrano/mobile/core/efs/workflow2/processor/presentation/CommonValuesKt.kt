/*
 * Reified shortcuts that pass the Java class of T to the class-based get and subscribeToChanges,
 * so callers write get<String>(key) instead of naming the class.
 */
@file:JvmName("CommonValuesKt")

package ru.melrano.mobile.core.efs.workflow2.processor.presentation

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged

inline fun <reified T> CommonValues.get(key: String): T? {
    return get(key, T::class.java)
}

inline fun <reified T> CommonValues.subscribeToChanges(key: String, onValueChanged: OnValueChanged<T>) {
    subscribeToChanges(key, T::class.java, onValueChanged)
}
