/*
 * Maps design-system text and text-field colour names, given as strings, to the theme attribute
 * ids of the same names.
 */
package inv.design.text

import ru.melrano.investor.R

/**
 * Built once on first access and then reused; looking up a name that is not a key gives null, so
 * callers must handle unknown names.
 */
internal val TEXT_ATTRS_MAP by lazy {
    mapOf(
        "ds_textBrand0" to R.attr.ds_textBrand0,
        "ds_textBrand1" to R.attr.ds_textBrand1,
        "ds_textBrand2" to R.attr.ds_textBrand2,
        "ds_textConstant" to R.attr.ds_textConstant,
        "ds_textConstant2" to R.attr.ds_textConstant2,
        "ds_textCritical" to R.attr.ds_textCritical,
        "ds_textInverse" to R.attr.ds_textInverse,
        "ds_textPrimary" to R.attr.ds_textPrimary,
        "ds_textSecondary" to R.attr.ds_textSecondary,
        "ds_textSecondaryConstant" to R.attr.ds_textSecondaryConstant,
        "ds_textSuccess1" to R.attr.ds_textSuccess1,
        "ds_textTertiary" to R.attr.ds_textTertiary,
        "ds_textTranslucent0" to R.attr.ds_textTranslucent0,
        "ds_textWarning" to R.attr.ds_textWarning,
        "ds_textfieldMask" to R.attr.ds_textfieldMask,
        "ds_textfieldOutline" to R.attr.ds_textfieldOutline
    )
}
