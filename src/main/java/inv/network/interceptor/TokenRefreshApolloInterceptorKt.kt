@file:JvmName("TokenRefreshApolloInterceptorKt")

package inv.network.interceptor

import apollo.json.adapter.GraphqlError

/**
 * True when any error's extensions code equals "invalid_token". A null list gives false.
 */
internal fun List<GraphqlError>?.isInvalidToken(): Boolean = this?.any { it.extensions?.get("code") == "invalid_token" } ?: false
