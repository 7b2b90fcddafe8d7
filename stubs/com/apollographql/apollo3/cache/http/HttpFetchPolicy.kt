// Stand-in for the part of Apollo's HTTP cache artifact that the GraphQL service calls
// (com.apollographql.apollo3:apollo-http-cache is not served): the fetch policy and the call
// option that asks for it. The policy travels as a request header; the project's own
// SkipFieldsCachingHttpInterceptor reads it and serves or stores the response.
package com.apollographql.apollo3.cache.http

import com.apollographql.apollo3.api.MutableExecutionOptions

enum class HttpFetchPolicy {
    CacheFirst,
    CacheOnly,
    NetworkFirst,
    NetworkOnly,
}

/** Header name and values as the caching interceptor reads them. */
private const val CACHE_FETCH_POLICY_HEADER = "X-APOLLO-CACHE-FETCH-POLICY"

fun <T> MutableExecutionOptions<T>.httpFetchPolicy(httpFetchPolicy: HttpFetchPolicy): T =
    addHttpHeader(
        CACHE_FETCH_POLICY_HEADER,
        when (httpFetchPolicy) {
            HttpFetchPolicy.CacheFirst -> "CACHE_FIRST"
            HttpFetchPolicy.CacheOnly -> "CACHE_ONLY"
            HttpFetchPolicy.NetworkFirst -> "NETWORK_FIRST"
            HttpFetchPolicy.NetworkOnly -> "NETWORK_ONLY"
        },
    )
