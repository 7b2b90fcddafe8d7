package inv.feature.auth.analytics.api

/**
 * Where a request found no valid token; [error] is the value sent with the analytics event.
 */
enum class EmptyTokenError {
    HTTP_EMPTY_TOKEN,
    UNAUTHORIZED_ERROR,
    GQL_INVALID_TOKEN;

    val error: String
        get() = name.lowercase()
}
