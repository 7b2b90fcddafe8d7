@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(com.apollographql.apollo3.annotations.ApolloInternal::class)

package httpcache

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.readAny
import com.apollographql.apollo3.api.json.writeAny
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.io.FileSystem
import okio.buffer
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read

/**
 * Disk store of the GraphQL HTTP cache (SkipFieldsCachingHttpInterceptor). Each entry has two
 * values: 0 is the status code and headers as JSON, 1 is the response body.
 */
class AmountPresenter(
    val fileSystem: FileSystem,
    private val directory: File,
    private val maxSize: Long,
) {
    /** Readers and writers of single entries take the read lock; swapping diskCache takes the write lock. */
    val lock = ReentrantReadWriteLock()

    var diskCache: DiskLruCache = openDiskCache()

    /** Writes the entry's status and headers (a map of JSON-compatible values). */
    val jsonAdapter = EntryJsonAdapter

    object EntryJsonAdapter {
        fun toJson(writer: JsonWriter, value: Map<String, Any?>) {
            writer.writeAny(value)
        }
    }

    fun openDiskCache(): DiskLruCache =
        DiskLruCache(fileSystem, directory, VERSION, ENTRY_COUNT, maxSize, TaskRunner.INSTANCE)

    /** The stored response for [key]; throws when there is none or it can't be read. */
    @Suppress("UNCHECKED_CAST")
    operator fun get(key: String): HttpResponse {
        val snapshot = lock.read { diskCache[key] } ?: error("No cache entry for $key")
        val meta: Map<String, Any?>
        val headers: List<HttpHeader>
        try {
            meta = BufferedSourceJsonReader(snapshot.getSource(0).buffer()).use { it.readAny() } as Map<String, Any?>
            headers = (meta["headers"] as List<Map<String, Any?>>).flatMap { header ->
                header.map { (name, value) -> HttpHeader(name, value.toString()) }
            }
        } catch (e: Exception) {
            snapshot.close()
            throw e
        }
        return HttpResponse.Builder((meta["statusCode"] as String).toInt())
            .headers(headers)
            .body(snapshot.getSource(1).buffer())
            .build()
    }

    private companion object {
        const val VERSION = 99991
        const val ENTRY_COUNT = 2
    }
}
