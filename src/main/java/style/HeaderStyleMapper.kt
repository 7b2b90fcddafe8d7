package style

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BackgroundStyle

/**
 * Picks the detail screen's app bar background from the offering's headerColor: a style named by
 * the server (any case, with or without the "background_" prefix), else the detail screens'
 * default BACKGROUND_7.
 */
object HeaderStyleMapper {

    fun toBackgroundStyle(headerColor: String?): BackgroundStyle {
        val name = headerColor?.trim()?.uppercase()?.let { if (it.startsWith("BACKGROUND_")) it else "BACKGROUND_$it" }
        return BackgroundStyle.entries.firstOrNull { it.name == name } ?: BackgroundStyle.BACKGROUND_7
    }
}
