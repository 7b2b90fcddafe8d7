/*
 * Defines three lazily built lookup tables: color keys mapped to theme attribute ids, and shared
 * illustration and non-coloring icon drawables wrapped as IllustrationRef and IconConfig.
 */
package inv.workflow.widgets.impl.fieldsetdata

import androidx.collection.arrayMapOf
import style.field.IconConfig
import style.field.IllustrationRef
import inv.design.illustrations.illustrationsMap
import ru.pellalor.nova.icons.notColoringIconMap
import ru.melrano.investor.R

/**
 * Values are theme attributes, not colors, so they must be resolved against a theme. Keys match
 * exactly, and all are lowercase except "colorBackgroundWarning".
 */
val ICON_COLOR_MAP: Map<String, Int> by lazy {
    arrayMapOf(
        "primary" to R.attr.ds_iconPrimary,
        "secondary" to R.attr.ds_iconSecondary,
        "secondaryconstant" to R.attr.ds_iconSecondaryConstant,
        "tertiary" to R.attr.ds_iconTertiary,
        "brand" to R.attr.ds_iconBrand,
        "warning" to R.attr.ds_iconWarning,
        "critical" to R.attr.ds_iconCritical,
        "inverse" to R.attr.ds_iconInverse,
        "inversesecondary" to R.attr.ds_iconInverseSecondary,
        "constant" to R.attr.ds_iconConstant,
        "constant2" to R.attr.ds_iconConstant2,
        "accent" to R.attr.ds_iconAccent,
        "fill" to R.attr.ds_iconFill,
        "brandinverse" to R.attr.ds_iconBrandInverse,
        "colorBackgroundWarning" to R.attr.ds_colorBackgroundWarning
    )
}

val WF_ILL_MAP: Map<String, IllustrationRef> by lazy {
    // The first access reads illustrationsMap and copies it once.
    illustrationsMap.value.mapValues { IllustrationRef(it.value) }
}

val WF_NOT_COLORING_ICON_MAP: Map<String, IconConfig> by lazy {
    // Each entry gets a one-element array, unlike the empty arrays IconResolverImpl uses for icons
    // without a matched color.
    notColoringIconMap.value.mapValues { IconConfig(intArrayOf(1), it.value) }
}
