package stream

import app.cache.TimedCache
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in a [TimedCache] under the property's name: it reads back null once the entry
 * has expired, and setting null drops the entry.
 */
class TimedCacheProperty<T>(private val cache: TimedCache<Any>) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        cache.getValue(Any::class.java, property.name) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (value == null) {
            cache.getStore().remove(property.name)
        } else {
            cache.put(property.name, value as Any)
        }
    }
}
