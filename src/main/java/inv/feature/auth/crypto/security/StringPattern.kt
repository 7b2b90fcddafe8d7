package inv.feature.auth.crypto.security

/**
 * Length and alphabet of the random strings that PkceKt.randomString builds for the PKCE login:
 * the code verifier from the unreserved characters at the longest length RFC 7636 allows, the
 * nonce and the state from letters and digits.
 */
enum class StringPattern(@JvmField val length: Int, @JvmField val chars: List<Char>) {
    VERIFIER(128, PkceKt.UNRESERVED_CHARS),
    NONCE(32, PkceKt.ALPHANUMERIC_CHARS),
    STATE(32, PkceKt.ALPHANUMERIC_CHARS),
}
