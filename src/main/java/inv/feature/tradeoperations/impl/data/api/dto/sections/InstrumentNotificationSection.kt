/*
 * Declares the infoblock section, whose JSON content object carries a single text string, and
 * plugs it into CompositeSection by exposing content as the section's data.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Секция инфоблока
 *
 * @property id Уникальный идентификатор
 * @property type Тип инфоблока
 * @property data Данные инфоблока
 *
 */
@JsonClass(generateAdapter = true)
public data class InstrumentNotificationSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    public val type: String,
    @Json(name = "content")
    public val content: InstrumentNotificationSection.Data,
    @Json(name = "container")
    override val container: CompositeContainer<out Any?>
) : CompositeSection {
    /**
     * The interface's data property just returns content, so data and content are the same object.
     */
    override val data: CompositeSection.SectionData
        get() = content


    /**
     * trimMargin strips the margin bars and removing the newlines joins the parts into one line;
     * the content is printed under the label data.
     */
    override fun toString(): String = """InstrumentNotificationSection(
            |id=$id,
            |type="$type",
            |data=$content,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    /**
     * Holds only the text and implements SectionData, so it can be returned through data.
     */
    @JsonClass(generateAdapter = true)
    public data class Data(
        @Json(name = "text")
        public val text: String
    ) : CompositeSection.SectionData {
        override fun toString(): String = """InstrumentNotificationSection.Data(
                |text="$text"
                |)""".trimMargin().replace("\n", "")
    }
}
