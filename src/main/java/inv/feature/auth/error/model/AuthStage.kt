package inv.feature.auth.error.model

/**
 * Step of the sign-in flow that an error is tagged with.
 */
enum class AuthStage {
    SSO,
    AUTH_CODE,
    TOKEN,
    TOKEN_JWS_EFS_TOKEN,
    TOKEN_JWS_REFRESH_TOKEN,
    TOKEN_JWS_BIOMETRIC_ENTRY,
    AUTHENTICATE_JWS,
    GET_AUTHENTICATOR,
    CREATE_AUTHENTICATOR,
    UPDATE_AUTHENTICATOR,
    REGISTER,
    VERIFY,
    CARD_REG_IDENTIFICATION,
    CARD_REG_PUBLIC_KEY,
    CARD_REG_AUTHENTICATE,
    SUCCESS_STAGE,
}
