package store

/**
 * Reads the list stored under [key] when every element is a [clazz]. A missing or expired key, a
 * value that is not a list, or an element of another type gives null.
 */
fun <T> CacheStore.getList(clazz: Class<T>, key: String): List<T>? {
    // Lists are stored as the ArrayList that put was given.
    @Suppress("UNCHECKED_CAST")
    val value: Any? = get(ArrayList::class.java as Class<Any>, key)
    val list = value as? List<*> ?: return null
    if (!list.all { clazz.isInstance(it) }) return null
    return list.map { clazz.cast(it) }
}
