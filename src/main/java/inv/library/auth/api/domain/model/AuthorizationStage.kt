package inv.library.auth.api.domain.model

/**
 * Names the steps of the authorization flow, including token refresh and SSO.
 */
enum class AuthorizationStage {
    GET_INITIAL_TOKENS, REGISTER, GET_AUTHENTICATOR, CREATE_AUTHENTICATOR, UPDATE_AUTHENTICATOR,
    AUTHENTICATE, VERIFY, TOKEN_REFRESH,SSO
}
