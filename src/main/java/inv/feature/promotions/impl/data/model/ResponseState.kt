package inv.feature.promotions.impl.data.model

/**
 * Response states that a request may reject; they are matched by name against [CommonResponse.state].
 */
internal enum class ResponseState {
    FAILURE,
    WRONG
}
