/*
 * Models a composite section that carries an order status notice: a numeric id, a type string, a
 * content payload and a container. The nested Data holds the status enum, read from the
 * generalStatus key, and optional status text, with defaults of UNKNOWN and null. Both classes
 * replace the data-class toString with a single-line form.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import inv.feature.melmero.impl.data.api.dto.screens.OrderStatusScreenDto
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
public data class OrderStatusNotificationSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: Data,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {

    /**
     * trimMargin drops everything up to each leading bar and the blank first and last lines, then
     * removing newlines gives, for example,
     * OrderStatusNotificationSection(id=3,type="notice",data=...,container=...).
     */
    override fun toString(): String {
        return """
        |OrderStatusNotificationSection(
            |id=${id},
            |type="${type}",
            |data=${data},
            |container=${container}
        |)
    """.trimMargin()
            .replace("\n", "")
    }

    /**
     * Defaults apply only when a key is missing from the JSON; a key present with an explicit null
     * keeps null rather than UNKNOWN.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "generalStatus") val status: OrderStatusScreenDto.OrderStatus? = OrderStatusScreenDto.OrderStatus.UNKNOWN,
        @Json(name = "statusText") val statusText: String? = null
    ) : CompositeSection.SectionData {
        override fun toString(): String {
            return """
            |OrderStatusNotificationSection.Data(
                |status=${status},
                |statusText="${statusText}"
            |)
        """.trimMargin()
                .replace("\n", "")
        }
    }
}
