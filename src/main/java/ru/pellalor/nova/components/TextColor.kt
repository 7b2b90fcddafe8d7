/*
 * Maps each text colour name to a theme attribute; DEFAULT uses the platform textColorPrimary
 * attribute.
 */
package ru.pellalor.nova.components

import ru.melrano.investor.R

enum class TextColor(val attrRes: Int) {
    DEFAULT(android.R.attr.textColorPrimary),
    BRAND(R.attr.ds_textColorBrand),
    BRAND2(R.attr.ds_textColorBrand2),
    WARNING(R.attr.ds_textColorWarning),
    CRITICAL(R.attr.ds_textColorCritical),
    SECONDARY(R.attr.ds_textColorSecondary);
}
