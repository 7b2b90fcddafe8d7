/*
 * Holds one notification section of a CompositeSection as parsed from JSON: a numeric id, a type
 * string, a content object that carries only a text, and its container. Moshi code generation
 * builds adapters for the outer class and for Data, and both toString overrides print a
 * single-line form.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
internal data class OrderNotificationSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: Data,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {

    /**
     * trimMargin strips each line up to its bar and replace joins the rest, so id 5 and type
     * notice print as OrderNotificationSection(id=5,type="notice",data=...,container=...).
     */
    override fun toString(): String = """OrderNotificationSection(
            |id=$id,
            |type="$type",
            |data=$data,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    @JsonClass(generateAdapter = true)
    internal data class Data(
        @Json(name = "text")
        val text: String
    ) : CompositeSection.SectionData {

        override fun toString(): String = """OrderNotificationSection.Data(
                |text="$text"
                |)""".trimMargin().replace("\n", "")
    }
}
