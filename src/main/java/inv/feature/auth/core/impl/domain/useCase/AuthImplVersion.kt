package inv.feature.auth.core.impl.domain.useCase

/**
 * Which sign-in implementation wrote the stored session fields: the legacy one keeps an access
 * token, the new one a device id or pin code.
 */
enum class AuthImplVersion {
    LEGACY_AUTHORIZATION,
    NEW_AUTHORIZATION,
}
