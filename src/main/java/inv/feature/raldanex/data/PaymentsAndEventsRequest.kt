package inv.feature.raldanex.data

import serialization.JsonClass
import serialization.JsonName

/**
 * page defaults to null when the constructor gets no value for it.
 */
@JsonClass(generateAdapter = true)
internal data class PaymentsAndEventsRequest(
    @JsonName(name = "filtersList")
    val filtersList: List<FilterRequest>,
    @JsonName(name = "page")
    val page: Int? = null,
)
