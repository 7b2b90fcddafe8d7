/*
 * Names the four progress colors that setProgressStyle accepts, each tied to a theme color
 * attribute resolved when the style is applied.
 */
package ru.pellalor.nova.components.cell.product

import androidx.annotation.AttrRes
import ru.melrano.investor.R

enum class ProgressStyle(@AttrRes internal val colorAttrRes: Int) {

    BRAND(
        colorAttrRes = R.attr.ds_sliderBasicBrand
    ),
    WARNING(
        colorAttrRes = R.attr.ds_sliderBasicWarning
    ),
    CRITICAL(
        colorAttrRes = R.attr.ds_backgroundCriticalConstant
    ),
    DISABLED(
        colorAttrRes = R.attr.ds_sliderBasicSecondary
    )
}
