/*
 * Tells whether a GraphQL error list holds an invalid_token code; a null list counts as false.
 */
@file:JvmName("TokenRefreshApolloInterceptorKt")

package inv.network.interceptor

import com.apollographql.apollo3.api.Error

internal fun List<Error>?.isInvalidToken(): Boolean = this?.any { it.extensions?.get("code") == "invalid_token" } ?: false
