package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * appData defaults to r_2.a_2.a; the four String fields are required and non-null.
 */
data class CompanyProfileRq(
  val rqUid: String,
  val rqTm: String,
  val ticker: String,
  val classCode: String,
  val appData: r_2<AppData?> = r_2.a_2.a
)
