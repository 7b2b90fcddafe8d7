/*
 * Moshi model of a composite section holding margin statuses: the JSON keys id, type, content and
 * container fill the fields. content is an object whose marginStatuses array lists title,
 * description and status strings. No field is nullable, so the generated adapters reject absent or
 * null values.
 */
package inv.feature.obbebex.detail.api.composite

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import sections.CompositeContainer
import composite.CompositeSection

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
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: Data,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection {

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "marginStatuses") val statuses: List<StatusData>,
    ) : CompositeSection.SectionData

    @JsonClass(generateAdapter = true)
    data class StatusData(
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String,
        @Json(name = "status") val status: String,
    )
}
