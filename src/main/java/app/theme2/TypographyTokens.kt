package app.theme2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

/*
 * Reads of the text sizes that TextDimensions holds as packed longs, as Compose TextUnits.
 */

/** Unpacks a text size: the unit type sits in bits 32..39 (1 sp, 2 em), the float below. */
private fun textUnit(packed: Long): TextUnit = when ((packed ushr 32) and 0xFF) {
    1L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
    2L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
    else -> TextUnit.Unspecified
}

fun TextDimensions.getHeadline1TextSize(): TextUnit = textUnit(headline1TextSize)
fun TextDimensions.getHeadline2TextSize(): TextUnit = textUnit(headline2TextSize)
fun TextDimensions.getTitle1TextSize(): TextUnit = textUnit(title1TextSize)
fun TextDimensions.getBody1TextSize(): TextUnit = textUnit(body1TextSize)
fun TextDimensions.getFootnote1TextSize(): TextUnit = textUnit(footnote1TextSize)
fun TextDimensions.getCaptionTextSize(): TextUnit = textUnit(captionTextSize)
fun TextDimensions.getSpecialTitleTextSize(): TextUnit = textUnit(specialTitleTextSize)
fun TextDimensions.getSpecialBodyTextSize(): TextUnit = textUnit(specialBodyTextSize)
fun TextDimensions.getSpecialCaptionTextSize(): TextUnit = textUnit(specialCaptionTextSize)

/** The smallest special caption size: there is no own field, so it is the special caption size. */
fun TextDimensions.getSpecialCaption2TextSize(): TextUnit = textUnit(specialCaptionTextSize)

fun TextDimensions.getHeadline2LineHeight(): TextUnit = textUnit(headline2LineHeight)
fun TextDimensions.getTitle1LineHeight(): TextUnit = textUnit(title1LineHeight)
fun TextDimensions.getBody1LineHeight(): TextUnit = textUnit(body1LineHeight)
fun TextDimensions.getBody2LineHeight(): TextUnit = textUnit(body2LineHeight)
fun TextDimensions.getFootnote1LineHeight(): TextUnit = textUnit(footnote1LineHeight)
fun TextDimensions.getCaptionLineHeight(): TextUnit = textUnit(captionLineHeight)
fun TextDimensions.getSpecialTitleLineHeight(): TextUnit = textUnit(specialTitleLineHeight)
fun TextDimensions.getSpecialBodyLineHeight(): TextUnit = textUnit(specialBodyLineHeight)
fun TextDimensions.getSpecialCaptionLineHeight(): TextUnit = textUnit(specialCaptionLineHeight)

/** The dp twin of the headline size, read as sp. */
fun TextDimensions.getHeadline1TextSizeDp(): TextUnit = headline1TextSizeDp.sp
