package auth.storage

/**
 * Suspending store of string values by key.
 */
interface ValueStore {
    suspend fun readValue(key: String): String?

    suspend fun writeValue(key: String, value: String)
}
