/*
 * Holds one section listing order types: an id, a type string, a content payload wrapping a list
 * of OrderType entries, and a container. It plugs into CompositeSection through the overridden id,
 * data and container. The JSON key "content" fills the data property, and both toString overrides
 * print a single line.
 */
package inv.feature.melmero.impl.data.api.dto.sections.ordertype

import inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderType

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
    generateAdapter = true
)
data class OrderTypeListSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: Data,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "types") val types: List<OrderType>
    ) : CompositeSection.SectionData {

        /** The types in the order the list shows them. */
        val items: List<OrderType>
            get() = types

        override fun toString(): String {
            return """
                    |OrderTypeListSection.Data(
                    |types=listOf(${types.joinToString(",")})
                    |)
                """.trimMargin()
                .replace(oldValue = "\n", newValue = "")
        }
    }

    /**
     * trimMargin drops the blank first and last lines and each leading "|", then the newlines are
     * removed, so id 1 and type "x" print as
     * OrderTypeListSection(id=1,type="x",data=...,container=...), with the type quoted.
     */
    override fun toString(): String {
        return """
                |OrderTypeListSection(
                |id=$id,
                |type="$type",
                |data=$data,
                |container=$container
                |)
            """.trimMargin()
            .replace(oldValue = "\n", newValue = "")
    }
}
