package inv.feature.auth.analytics.api

/**
 * Where a request found no usable token; error is the value sent as the analytics "error" param.
 */
enum class EmptyTokenError(val error: String) {
    HTTP_EMPTY_TOKEN("http_empty_token"),
    GQL_INVALID_TOKEN("gql_invalid_token"),
    UNAUTHORIZED_ERROR("unauthorized_error"),
}
