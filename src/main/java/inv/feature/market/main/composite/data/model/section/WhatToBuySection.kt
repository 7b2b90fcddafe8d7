package inv.feature.market.main.composite.data.model.section

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Секция «что купить»
 *
 * @param type тип секции
 */
@JsonClass(generateAdapter = true)
data class WhatToBuySection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
