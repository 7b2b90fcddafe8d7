package inv.feature.tradeoperations.impl.data.api.dto.sections

import composite.CompositeContainer
import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * Секция инфоблока
 *
 * @property id Уникальный идентификатор
 * @property type Тип инфоблока
 * @property data Данные инфоблока
 *
 */
@h_2(generateAdapter = true)
public data class InstrumentNotificationSection(
    @g_2(name = "id")
    override val id: Int,
    @g_2(name = "type")
    public val type: String,
    @g_2(name = "content")
    public val content: InstrumentNotificationSection.Data,
    @g_2(name = "container")
    public val container: CompositeContainer<out Any?>
) : CompositeSection {
    /**
     * Exposes the "content" JSON object through the interface's data property, so both refer to
     * the same instance.
     */
    override val data: SectionData
        get() = content

    override fun container(): CompositeContainer<*> = container

    /**
     * trimMargin strips the bars, and the newlines are then removed, so the result is one line.
     */
    override fun toString(): String = """InstrumentNotificationSection(
            |id=$id,
            |type="$type",
            |data=$content,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    /**
     * Payload of the section. text has no default.
     */
    @h_2(generateAdapter = true)
    public data class Data(
        @g_2(name = "text")
        public val text: String
    ) : CompositeSection.SectionData {
        override fun toString(): String = """InstrumentNotificationSection.Data(
                |text="$text"
                |)""".trimMargin().replace("\n", "")
    }
}
