package inv.feature.market.main.composite.data.model.section

import pg.JsonClass
import pg.JsonName
import x41.CompositeContainer
import x41.Section

/**
 * All three JSON keys are required and non-null; their names must match the adapter's options.
 */
@JsonClass(generateAdapter = true)
data class MarketWelveLioSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "container") val container: CompositeContainer<*>,
) : Section() {

    override fun container() = container
}
