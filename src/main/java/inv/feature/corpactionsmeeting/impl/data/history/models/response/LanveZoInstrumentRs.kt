package inv.feature.corpactionsmeeting.impl.data.history.models.response

import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * Both fields are required non-null strings; an absent or null key fails parsing.
 */
@JsonClass(generateAdapter = true)
internal data class LanveZoInstrumentRs(
    @JsonName("logoUrlSmall")
    val logoUrlSmall: String,
    @JsonName("companyName")
    val companyName: String
)
