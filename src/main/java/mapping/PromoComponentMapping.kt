package mapping

import inv.feature.sbercmsservice.api.domain.models.component.Component
import promo.content.getImageUrlByStyle
import promo.content.getTextOrNull
import promo.content.throwUnsupportedComponentType
import promo.content.toStyle

/** The style id of the component, null when it has no style. */
internal val Component.styleId: String?
    get() = toStyle()

/** The text of the text component, null when it has none. */
internal val Component.Text.textValue: String?
    get() = text

/** The text of the first Button or Text with this style id, null when there is none. */
internal fun findTextOrButtonValue(tag: String, components: List<Component>): String? =
    getTextOrNull(tag, components)

/** The url of the image with this style id; throws when it is missing. */
internal fun findImageUrl(styleId: String, components: List<Component>): String =
    getImageUrlByStyle(styleId, components)

internal fun Component.throwUnsupported(): Nothing = throwUnsupportedComponentType()
