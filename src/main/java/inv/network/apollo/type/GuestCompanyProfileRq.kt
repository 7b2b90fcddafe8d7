/*
 * Immutable request input that holds a request id, a request time, a ticker and a class code;
 * appData is omitted unless a caller sets it.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

data class GuestCompanyProfileRq(
    val rqUid: String,
    val rqTm: String,
    val ticker: String,
    val classCode: String,
    val appData: Optional<AppData?> = Optional.Absent,
)
