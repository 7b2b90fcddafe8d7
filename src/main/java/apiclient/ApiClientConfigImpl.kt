package apiclient

/**
 * [ApiClientConfig] over a synchronized map, so repositories on different threads share it safely.
 * Null values are kept as given.
 */
class ApiClientConfigImpl<K, V> : ApiClientConfig<K, V> {
    private val values: MutableMap<K, V> = java.util.Collections.synchronizedMap(LinkedHashMap())

    override fun get(key: K): V? = values[key]

    override fun put(key: K, value: V) {
        values[key] = value
    }

    override fun remove(key: K) {
        values.remove(key)
    }

    override fun clear() {
        values.clear()
    }

    override fun containsKey(key: K): Boolean = values.containsKey(key)
}
