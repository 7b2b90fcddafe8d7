/*
 * Holds one composite section read from JSON: a numeric id, a type string and a container, with
 * container() returning that same container property.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import x41.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class LowCostStocksSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {

    fun container() = container
}
