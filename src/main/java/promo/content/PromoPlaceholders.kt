package promo.content

import inv.feature.sbercmsservice.api.domain.models.component.Component

/** Reads the style an image component is drawn with (ComponentConverter's image mapper). */
class PromoPlaceholderA {
    fun Component.ImageComponent.toStyle(): String? = style?.styleId
}

/** Reads the style a section group is drawn with (PromoItemConverter's section mapper). */
class PromoPlaceholderB {
    fun Component.ComponentGroup.toStyle(): String? = style?.styleId
}

/** Reads the style a text component is drawn with (ComponentConverter's text mapper). */
class PromoPlaceholderC {
    fun Component.Text.toStyle(): String? = style?.styleId
}

typealias PromoTextMapper = PromoPlaceholderC

typealias PromoImageMapper = PromoPlaceholderA
