/*
 * Two lookup tables, each built on first access, translate style names into banner style codes and
 * into DesignHintBannerField corner styles. A name missing from a map gets null from get.
 */
package inv.design.components.readonly

import ru.pellalor.nova.components.readonly.DesignHintBannerField

val DESIGN_HINT_BANNER_STYLE_MAP: Map<String, Int> by lazy {
    mapOf(
        "STYLE_DEFAULT" to 0,
        "STYLE_WARNING" to 1,
        "STYLE_WAITING" to 2,
        "STYLE_SUCCESS" to 3,
    )
}

val DESIGN_HINT_BANNER_CORNERS_STYLE_MAP: Map<String, DesignHintBannerField.HintBannerCornersStyle> by lazy {
    mapOf(
        "DEFAULT_CORNERS" to DesignHintBannerField.HintBannerCornersStyle.DEFAULT_CORNERS,
        "ROUNDED_CORNERS" to DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS,
    )
}
