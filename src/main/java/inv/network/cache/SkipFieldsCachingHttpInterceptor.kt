/*
 * Caches Apollo HTTP responses on disk and serves them according to a fetch policy read from a
 * request header, with NETWORK_ONLY as the default. intercept computes the key with cacheKey and
 * skipFields, then combines cacheMightThrow, which reads an entry or throws
 * HttpCacheMissException, and networkMightThrow, which calls the chain and stores successful
 * responses. Each cache entry has two parts: part 0 holds JSON with the status code and headers,
 * and part 1 holds the body. All methods share store. Edits and removals of single entries take
 * its read lock, and delete takes the write lock because it replaces the whole disk cache.
 */
package inv.network.cache

import httpcache.AmountPresenter
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.HttpCacheMissException
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import okhttp3.internal.io.FileSystem
import okio.buffer
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.api.http.get
import java.io.File
import java.time.Instant
import java.time.format.DateTimeParseException
import kotlin.concurrent.read
import kotlin.concurrent.write
import helpers.FragmentResults

/**
 * Cache responses to disk.
 */
class SkipFieldsCachingHttpInterceptor(
    directory: File,
    maxSize: Long,
    fileSystem: FileSystem = FileSystem.SYSTEM,
    private val skipFields: Set<String> = setOf()
) : HttpInterceptor {

    /**
     * store supplies the disk cache, its lock, the JSON adapter for entry 0 and the file system
     * that delete uses.
     */
    private val store = AmountPresenter(fileSystem, directory, maxSize)

    companion object {
        // Headers sent to the server
        const val CACHE_FETCH_POLICY_HEADER = "X-APOLLO-CACHE-FETCH-POLICY"
        // A value of "true", in any letter case, stops networkMightThrow from writing the
        // response.
        const val CACHE_DO_NOT_STORE = "X-APOLLO-CACHE-DO-NOT-STORE"
        // A value of "true", in any letter case, removes the entry once it has been read, so the
        // next read misses.
        const val CACHE_EXPIRE_AFTER_READ_HEADER = "X-APOLLO-EXPIRE-AFTER-READ"
        // The value is a number of milliseconds; a value that is missing, non-numeric or zero
        // turns the staleness check off.
        const val CACHE_EXPIRE_TIMEOUT_HEADER = "X-APOLLO-EXPIRE-TIMEOUT"

        // Headers added by the interceptor
        const val CACHE_SERVED_DATE_HEADER = "X-APOLLO-SERVED-DATE"
        // CACHE_KEY_HEADER and FROM_CACHE are only added to responses that are served from the
        // cache; stored entries get CACHE_KEY_HEADER and the served date.
        const val CACHE_KEY_HEADER = "X-APOLLO-CACHE-KEY"
        const val FROM_CACHE = "X-APOLLO-FROM-CACHE"

        const val CACHE_ONLY = "CACHE_ONLY"
        const val CACHE_FIRST = "CACHE_FIRST"
        const val NETWORK_ONLY = "NETWORK_ONLY"
        const val NETWORK_FIRST = "NETWORK_FIRST"
        // ERROR_NAME is the top-level response field that isSuccessful inspects.
        const val ERROR_NAME = "errors"
    }


    @Throws(HttpCacheMissException::class)
    private fun cacheMightThrow(
        request: HttpRequest,
        key: String,
    ): HttpResponse {
        // The operation name is used only in miss messages.
        val name = request.headers.get("X-APOLLO-OPERATION-NAME")
        val rawHttpRequest = try {
            store[key].newBuilder().let { builder ->
                builder.addHeaders(
                    listOf(
                        HttpHeader(FROM_CACHE, "true"),
                        HttpHeader(CACHE_KEY_HEADER, key)
                    )
                )
                builder.build()
            }
        } catch (e: Exception) {
            // Any failure to read the entry, including an absent key, is reported as a cache miss.
            throw HttpCacheMissException("HTTP Cache miss for $name", e)
        }
        val expireAfterRead = request.headers.get(CACHE_EXPIRE_AFTER_READ_HEADER)
            ?.lowercase() == "true"
        // The response has already been built, so it is still returned, and still checked for
        // staleness, after its entry is removed.
        if (expireAfterRead) {
            store.lock.read { store.diskCache.remove(key) }
        }
        val expireTimeout = request.headers.get(CACHE_EXPIRE_TIMEOUT_HEADER)
            ?.toLongOrNull() ?: 0
        val servedDate = try {
            Instant.parse(rawHttpRequest.headers.get(CACHE_SERVED_DATE_HEADER)).toEpochMilli()
        } catch (e: DateTimeParseException) {
            0
        }
        // Example: with a timeout of 60000 and an entry served 90000 ms ago, 90000 > 60000, so the
        // read counts as a stale miss.
        if (expireTimeout > 0 && servedDate > 0 && Instant.now()
                .toEpochMilli() - servedDate > expireTimeout
        ) {
            throw HttpCacheMissException(
                "HTTP Cache stale response for $name (served ${
                    rawHttpRequest.headers.get(CACHE_SERVED_DATE_HEADER)
                })"
            )
        }
        return rawHttpRequest
    }

    /**
     * Returns true only for a 2xx status with a non-null body whose top-level object has no
     * "errors" field, or has one set to null; for example {"data":{},"errors":null} is true and
     * {"errors":[{}]} is false. The body is read through peek, so the caller can still read all of
     * it.
     */
    private fun isSuccessful(response: HttpResponse) = when (response.statusCode) {
        in 200..299 -> {
            val s = response.body
            s?.let { BufferedSourceJsonReader(it.peek()) }?.use { jsonReader ->
                jsonReader.beginObject()
                var isSuccessful = true
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        ERROR_NAME -> {
                            if (jsonReader.peek() != JsonReader.Token.NULL) {
                                isSuccessful = false
                            }
                        }

                        else -> Unit
                    }
                    // Every value, including the errors value, is skipped after its name has been
                    // checked, which keeps the reader aligned on the next name.
                    jsonReader.skipValue()
                }
                jsonReader.endObject()
                isSuccessful
            } ?: false
        }

        else -> false
    }

    private suspend fun networkMightThrow(
        request: HttpRequest,
        chain: HttpInterceptorChain,
        key: String,
        isNetworkOnly: Boolean = false
    ): HttpResponse {
        // The network response is returned whether or not it gets stored.
        val rawHttpRequest = chain.proceed(request)
        val isCacheDoNotStore = isNetworkOnly ||
            request.headers.get(CACHE_DO_NOT_STORE)?.lowercase() == "true"
        if (isSuccessful(rawHttpRequest) && !isCacheDoNotStore) {
            // The stored headers add the key and an ISO-8601 served date; the response that is
            // returned does not get these extra headers.
            val headersBuilder = rawHttpRequest.headers.toMutableList()
            headersBuilder.addAll(
                listOf(
                    HttpHeader(CACHE_KEY_HEADER, key),
                    HttpHeader(CACHE_SERVED_DATE_HEADER, Instant.now().toString()),
                )
            )
            val editor = store.lock.read { store.diskCache.edit(key) }
            // If edit yields no editor, nothing is written.
            if (editor != null) {
                try {
                    // Headers are written as a list of single-entry maps, so repeated header names
                    // are kept.
                    BufferedSinkJsonWriter(editor.newSink(0).buffer()).use {
                        store.jsonAdapter.toJson(
                            it, mapOf(
                                "statusCode" to rawHttpRequest.statusCode.toString(),
                                "headers" to headersBuilder.map { header ->
                                    mapOf(header.name to header.value)
                                }
                            )
                        )
                    }
                    val headers = ArrayList<HttpHeader>()
                    headers.clear()
                    headers.addAll(headersBuilder)
                    val body = rawHttpRequest.body
                    // Entry 1 holds the body, copied from a peek so the caller still reads it all.
                    if (body != null) {
                        editor.newSink(1).buffer().use { it.writeAll(body.peek()) }
                    }
                    // The entry is committed only after both parts are written; any exception
                    // aborts the edit and is swallowed, so a failed write still returns the
                    // response.
                    editor.commit()
                } catch (e: Exception) {
                    editor.abort()
                }
            }
        }
        return rawHttpRequest
    }

    override fun dispose() = Unit

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val fetchPolicy = request.headers.get(CACHE_FETCH_POLICY_HEADER) ?: NETWORK_ONLY
        // The key is computed even for NETWORK_ONLY, where it is never read.
        val key = cacheKey(request, skipFields)
        return when (fetchPolicy) {
            NETWORK_ONLY -> networkMightThrow(
                request,
                chain,
                key,
                isNetworkOnly = true
            )
            // A network ApolloException, or a response that is not successful, falls back to the
            // cache, where a miss throws; a successful response has already been stored by
            // networkMightThrow.
            NETWORK_FIRST -> {
                val result = try {
                    networkMightThrow(request, chain, key)
                } catch (e: ApolloException) {
                    return cacheMightThrow(request, key)
                }
                val isSuccessful = try {
                    isSuccessful(result)
                } catch (e: ApolloException) {
                    false
                }
                if (isSuccessful) {
                    result
                } else {
                    cacheMightThrow(request, key)
                }
            }
            // On a miss the network is used, and because the fetch is not network-only a
            // successful result is stored.
            CACHE_FIRST -> try {
                cacheMightThrow(request, key)
            } catch (e: ApolloException) {
                networkMightThrow(request, chain, key)
            }
            // CACHE_ONLY never calls the chain, so a miss propagates to the caller.
            CACHE_ONLY -> cacheMightThrow(request, key)
            else -> error("Unknown HTTP fetch policy: $fetchPolicy")
        }
    }

    fun remove(key: String) {
        store.lock.read { store.diskCache.remove(key) }
    }

    fun delete() {
        // The write lock keeps other cache operations out while the cache is closed, its directory
        // is emptied and a fresh cache is assigned back to store.diskCache for later calls.
        store.lock.write {
            val diskCache = store.diskCache
            diskCache.close()
            val directory = diskCache.directory
            store.fileSystem.deleteContents(directory)
            store.diskCache = store.openDiskCache()
        }
    }
}
