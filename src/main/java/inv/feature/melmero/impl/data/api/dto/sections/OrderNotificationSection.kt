package inv.feature.melmero.impl.data.api.dto.sections

import pg.JsonModel
import pg.JsonName
import x41.CompositeContainer
import x41.CompositeSection

/**
 * The JSON key "content" maps to the data property. Every field lacks a default, so each key is
 * required.
 */
@JsonModel(generateAdapter = true)
internal data class OrderNotificationSection(
    @JsonName(name = "id")
    override val id: Int,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "content")
    override val data: Data,
    @JsonName(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {

    /**
     * trimMargin strips the "|" prefixes and the newlines are removed, giving one line such as
     * OrderNotificationSection(id=1,type="t",data=...,container=...).
     */
    override fun toString(): String = """OrderNotificationSection(
            |id=$id,
            |type="$type",
            |data=$data,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    @JsonModel(generateAdapter = true)
    internal data class Data(
        @JsonName(name = "text")
        val text: String
    ) : CompositeSection.SectionData {

        override fun toString(): String = """OrderNotificationSection.Data(
                |text="$text"
                |)""".trimMargin().replace("\n", "")
    }
}
