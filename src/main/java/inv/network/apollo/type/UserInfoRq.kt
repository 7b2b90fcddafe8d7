package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * surveyCodes defaults to r_2.a_2.a, so callers may leave it out.
 */
data class UserInfoRq(

    val surveyCodes: r_2<List<String>> = r_2.a_2.a
)
