/*
 * Jackson-mapped model of the offer block in an IPO detail response, holding notice text, a
 * parameter and an optional banner.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoDetailDataOferta(
    // Текст уведомления
    @JsonProperty("ofertaTooltip")
    val ofertaTooltip: String,

    // Параметр оферты
    @JsonProperty("param")
    val param: String,

    // Баннер оферты
    @JsonProperty("banner")
    val banner: IpoDetailDataOfertaBanner?
)
