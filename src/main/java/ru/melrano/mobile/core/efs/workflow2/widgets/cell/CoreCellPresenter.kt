/*
 * Base for cell presenters that turns a style string from widget data into a Style value.
 * StyleResolver is the only mapping from text to enum, so a new style needs both an enum entry and
 * a branch in resolve.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.cell

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter

abstract class CoreCellPresenter : EventWidgetPresenter() {

    /**
     * The constructor argument is not kept as a property, so resolve matches against its own
     * literals rather than reading it back.
     */
    enum class Style(value: String) {
        DEFAULT("default"),
        BRANDCAPTION("brandcaption"),
        WARNINGCAPTION("warningcaption"),
        BRANDTITLE("brandtitle"),
        WARNINGTITLE("warningtitle"),
        WARNINGBODY("warningbody"),
        BRANDSUBTITLE("brandsubtitle"),
        WARNINGSUBTITLE("warningsubtitle"),
        GRAYCONTENT("graycontent"),
        BOLD("bold"),
        UNKNOWN("");

        object StyleResolver {
            @JvmStatic
            fun resolve(style: String?): Style {
                return when {
                    // Null or empty input gives UNKNOWN, and matching ignores case. For example,
                    // "BrandTitle" resolves to BRANDTITLE, while an unlisted string such as
                    // "italic" also falls to UNKNOWN.
                    style.isNullOrEmpty() -> UNKNOWN
                    "default".equals(style, ignoreCase = true) -> DEFAULT
                    "brandcaption".equals(style, ignoreCase = true) -> BRANDCAPTION
                    "warningcaption".equals(style, ignoreCase = true) -> WARNINGCAPTION
                    "brandtitle".equals(style, ignoreCase = true) -> BRANDTITLE
                    "warningtitle".equals(style, ignoreCase = true) -> WARNINGTITLE
                    "warningbody".equals(style, ignoreCase = true) -> WARNINGBODY
                    "brandsubtitle".equals(style, ignoreCase = true) -> BRANDSUBTITLE
                    "warningsubtitle".equals(style, ignoreCase = true) -> WARNINGSUBTITLE
                    "graycontent".equals(style, ignoreCase = true) -> GRAYCONTENT
                    "bold".equals(style, ignoreCase = true) -> BOLD
                    else -> UNKNOWN
                }
            }
        }
    }
}
