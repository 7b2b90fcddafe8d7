package store

/**
 * Reads the list stored under [key] with elements of [clazz]: it is read as an array of that class,
 * so the encoder knows the element type. A missing or expired key gives null.
 */
fun <T> CacheStore.getList(clazz: Class<T>, key: String): List<T>? {
    @Suppress("UNCHECKED_CAST")
    val arrayClass = java.lang.reflect.Array.newInstance(clazz, 0).javaClass as Class<Array<T>>
    return (get(arrayClass, key) as Array<T>?)?.toList()
}
