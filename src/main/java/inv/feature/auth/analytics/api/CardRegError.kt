package inv.feature.auth.analytics.api

/**
 * Why a card registration step failed; error is the value sent as the analytics "error" param.
 */
enum class CardRegError(val error: String) {
    CARD_REG_STATE_ERROR("card_reg_state_error"),
    CARD_REG_NONCE_ERROR("card_reg_nonce_error"),
    SMS_NO_ATTEMPTS_LEFT("sms_no_attempts_left"),
    SHORT_NUMBER_ERROR("short_number_error"),
    EMPTY_CARD_ERROR("empty_card_error"),
    LUNA_ALGORITHM_ERROR("luna_algorithm_error"),
}
