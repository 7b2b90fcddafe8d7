package inv.feature.auth.token.impl.data

import pg.g_2
import pg.h_2

/**
 * Every field is nullable, so a missing key yields null instead of a parse failure.
 */
@h_2(generateAdapter = true)
public class TokenResponse(
    @g_2(name = "access_token") public val initialAccessToken: String?,
    @g_2(name = "token_type") public val type: String?,
    @g_2(name = "expires_in") public val expiresIn: Int?,
    @g_2(name = "id_token") public val idToken: String?,
)
