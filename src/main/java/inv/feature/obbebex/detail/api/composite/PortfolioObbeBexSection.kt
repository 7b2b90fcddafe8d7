package inv.feature.obbebex.detail.api.composite

import json.JsonClass
import json.JsonName
import sections.CompositeContainer
import sections.CompositeSection

/**
 * Секция статуса сделок с маржой
 *
 * [id] Идентификатор
 * [type] Тип
 * [data] Содержимое секции
 * [container] Контейнер
 * */

@JsonClass(generateAdapter = true)
internal data class PortfolioObbeBexSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: Data,
    @JsonName(name = "container") override val container: CompositeContainer<*>
) : CompositeSection {

    /**
     * This is the "content" object; "marginStatuses" must be present and not null, but it may be
     * an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @JsonName(name = "marginStatuses") val statuses: List<StatusData>,
    ) : CompositeSection.SectionData

    /**
     * All three fields are required non-null strings; status is kept as the raw string.
     */
    @JsonClass(generateAdapter = true)
    data class StatusData(
        @JsonName(name = "title") val title: String,
        @JsonName(name = "description") val description: String,
        @JsonName(name = "status") val status: String,
    )
}
