package inv.feature.market.main.composite.data.model.section

import composite.CompositeContainer
import composite.CompositeSection
import json.JsonClass
import json.JsonName

/**
 * Секция «что купить»
 *
 * @param type тип секции
 */
@JsonClass(generateAdapter = true)
data class WhatToBuySection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection()
