package inv.feature.auth.analytics.api

/**
 * Why a card registration step failed; [error] is the value sent with the analytics event.
 */
enum class CardRegError {
    EMPTY_CARD_ERROR,
    SHORT_NUMBER_ERROR,
    LUNA_ALGORITHM_ERROR,
    CARD_REG_STATE_ERROR,
    CARD_REG_NONCE_ERROR,
    SMS_NO_ATTEMPTS_LEFT;

    val error: String
        get() = name.lowercase()
}
