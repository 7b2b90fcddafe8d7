package inv.feature.corpactionsreports.impl.data.details.models.request

import serialization.JsonModel
import serialization.JsonName

/**
 * Envelope that puts the PDF request under "rq". The field is required.
 */
@JsonModel(generateAdapter = true)
data class LoadPdfRequest(
    @JsonName(name = "rq") val rq: LoadPdfRq
)
