package inv.feature.corpactionsreports.impl.data.details.models.request

import serialization.JsonModel
import serialization.JsonName

/**
 * All three strings are required. Null or absent values fail parsing.
 */
@JsonModel(generateAdapter = true)
data class LoadPdfRq(
    @JsonName(name = "rqUid") val rqUid: String,
    @JsonName(name = "rqTm") val rqTm: String,
    @JsonName(name = "ecmId") val ecmId: String
)
