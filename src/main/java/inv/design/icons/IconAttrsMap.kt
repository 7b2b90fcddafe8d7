/*
 * Maps design-system icon colour attribute names to their theme attribute resource ids, so a name
 * held as a string can be resolved to an attribute.
 */
package inv.design.icons

import ru.melrano.investor.R

/**
 * Built once on first read and reused after that; every key is the same text as the name of the
 * attribute it points to, and a name not among the keys gives null from get.
 */
internal val ICONS_ATTRS_MAP: Map<String, Int> by lazy {
    mapOf(
        "ds_iconAccent" to R.attr.ds_iconAccent,
        "ds_iconAvatarList" to R.attr.ds_iconAvatarList,
        "ds_iconBrand" to R.attr.ds_iconBrand,
        "ds_iconBrand1" to R.attr.ds_iconBrand1,
        "ds_iconBrandInverse" to R.attr.ds_iconBrandInverse,
        "ds_iconConstant" to R.attr.ds_iconConstant,
        "ds_iconConstant2" to R.attr.ds_iconConstant2,
        "ds_iconCritical" to R.attr.ds_iconCritical,
        "ds_iconDragModal" to R.attr.ds_iconDragModal,
        "ds_iconFieldNavbar" to R.attr.ds_iconFieldNavbar,
        "ds_iconFill" to R.attr.ds_iconFill,
        "ds_iconInverse" to R.attr.ds_iconInverse,
        "ds_iconInverseSecondary" to R.attr.ds_iconInverseSecondary,
        "ds_iconPrimary" to R.attr.ds_iconPrimary,
        "ds_iconSecondary" to R.attr.ds_iconSecondary,
        "ds_iconSecondaryConstant" to R.attr.ds_iconSecondaryConstant,
        "ds_iconSuccess" to R.attr.ds_iconSuccess,
        "ds_iconTertiary" to R.attr.ds_iconTertiary,
        "ds_iconWarning" to R.attr.ds_iconWarning,
        "ds_indicatorColor" to R.attr.ds_indicatorColor
    )
}
