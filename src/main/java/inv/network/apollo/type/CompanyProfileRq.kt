package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * appData defaults to Optional.Absent; the four String fields are required and non-null.
 */
data class CompanyProfileRq(
  val rqUid: String,
  val rqTm: String,
  val ticker: String,
  val classCode: String,
  val appData: Optional<AppData?> = Optional.Absent
)
