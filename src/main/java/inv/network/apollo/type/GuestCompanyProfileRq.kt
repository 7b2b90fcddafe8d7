package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Only appData has a default, so the other four fields must always be passed.
 */
data class GuestCompanyProfileRq(
    val rqUid: String,
    val rqTm: String,
    val ticker: String,
    val classCode: String,
    val appData: r_2<AppData?> = r_2.a_2.a,
)
