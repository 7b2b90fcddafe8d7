/*
 * Keeps shared values in a map of observable holders keyed by string, so a write to a key reaches
 * every subscriber of that key. Reads and notifications are filtered by the requested class, which
 * turns a value of another type into null. Subscribing may come before the first write, because it
 * creates an empty holder that a later put then updates.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged

// класс для хранения любых значений и их изменений
class CommonValuesImpl : CommonValues {

    // все значения хранятся здесь
    private val commonValuesMap = mutableMapOf<String, ObservableValue<Any?>>()

    // все подписки хранятся в этом списке
    private val compositeSubscription = CompositeSubscription()

    /**
     * A missing key, a stored null and a value of another class all give null; for example a
     * String stored under a key and read with Integer.class gives null.
     */
    override fun <T> get(key: String, clazz: Class<T>): T? {
        return commonValuesMap[key]
            ?.get()
            ?.takeIf { clazz.isInstance(it) }
            ?.let { clazz.cast(it) }
    }

    override fun put(key: String, value: Any?) {
        // An existing holder is updated in place so its subscribers stay attached, while a key
        // seen for the first time gets a new holder.
        commonValuesMap[key]?.update(value)
            ?: commonValuesMap.put(key, ObservableValue(value))
    }

    override fun <T> subscribeToChanges(key: String, clazz: Class<T>, onValueChanged: OnValueChanged<T>) {
        // Each subscription is kept in the composite so that clear can drop them together.
        compositeSubscription.add(
            commonValuesMap
                .getOrPut(key) { ObservableValue(null) }
                .subscribe { oldData, newData ->
                    onValueChanged.onChanged(
                        oldData?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) },
                        newData?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
                    )
                }
        )
    }

    override fun clear() {
        commonValuesMap.clear()
        // After this, a put on a key that had subscribers creates a fresh holder with no
        // subscribers.
        compositeSubscription.clear()
    }
}
