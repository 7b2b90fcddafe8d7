/*
 * Holds one order type entry as read from JSON, with a Moshi adapter generated from the annotated
 * keys and type taken as the domain OrderType model.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype

import inv.feature.tradeoperations.api.domain.model.OrderType as OrderTypeModel
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class OrderType(
    @Json(name = "type") val type: OrderTypeModel,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "info") val info: OrderTypeInfo,
    @Json(name = "available") val available: Boolean,
) {
    /**
     * Joins the trimmed lines into one, quoting the string fields and leaving a comma before the
     * closing parenthesis.
     */
    override fun toString(): String = """OrderType(
            |type=$type,
            |title="$title",
            |subtitle="$subtitle",
            |icon="$icon",
            |info=$info,
            |available=$available,
            |)""".trimMargin().replace("\n", "")
}
