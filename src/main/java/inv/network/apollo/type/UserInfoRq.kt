package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * surveyCodes defaults to Optional.Absent, so callers may leave it out.
 */
data class UserInfoRq(

    val surveyCodes: Optional<List<String>> = Optional.Absent
)
