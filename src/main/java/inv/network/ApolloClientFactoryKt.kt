@file:JvmName("ApolloClientFactoryKt")

package inv.network

internal const val DEFAULT_CACHE_SIZE = 100L * 1024L * 1024L

internal val SKIP_FIELDS_FOR_CACHING = setOf("", "rqUid")
