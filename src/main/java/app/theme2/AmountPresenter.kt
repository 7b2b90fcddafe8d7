package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The light Nova palette, each color as the packed value of a Compose Color (the form Java holds
 * it in). The text and control colors are functions: they derive from the primary text color
 * with an alpha, so they are worked out on each call.
 */
object AmountPresenter {

    private fun packed(argb: Long): Long = Color(argb).value.toLong()

    private fun textPrimaryColor(alpha: Float): Long = Color(0xFF1F1F22).copy(alpha = alpha).value.toLong()

    @JvmField val background: Long = packed(0xFFFFFFFF)
    @JvmField val backgroundSecondary: Long = packed(0xFFF2F2F5)
    @JvmField val backgroundSecondary2: Long = packed(0xFFE8E8EC)
    @JvmField val backgroundTap: Long = packed(0x141F1F22)
    @JvmField val badgeHistory: Long = packed(0xFF8E8E93)
    @JvmField val brand: Long = packed(0xFF21A038)
    @JvmField val buttonConstantDisabled: Long = packed(0x4DFFFFFF)
    @JvmField val buttonDisabled: Long = packed(0xFFE8E8EC)
    @JvmField val calendarSelected: Long = packed(0xFF1F1F22)
    @JvmField val chartCircle: Long = packed(0xFF21A038)
    @JvmField val chartCircleStart: Long = packed(0x3321A038)
    @JvmField val contentBrand: Long = packed(0xFFFFFFFF)
    @JvmField val critical: Long = packed(0xFFE53935)
    @JvmField val divider: Long = packed(0xFFE8E8EC)
    @JvmField val fade: Long = packed(0x66000000)
    @JvmField val fadeConstant: Long = packed(0x99000000)
    @JvmField val fadeConstant1: Long = packed(0x33000000)
    @JvmField val iconFill: Long = packed(0xFF8E8E93)
    @JvmField val inverseSecondary: Long = packed(0xB3FFFFFF)
    @JvmField val inverseSelectedHighlighted: Long = packed(0x33FFFFFF)
    @JvmField val pageIndicatorBrand: Long = packed(0xFF21A038)
    @JvmField val popoverBackground: Long = packed(0xFF1F1F22)
    @JvmField val primary: Long = packed(0xFF1F1F22)
    @JvmField val progressBackground: Long = packed(0xFFE8E8EC)
    @JvmField val progressSecondary: Long = packed(0xFF8E8E93)
    @JvmField val secondary: Long = packed(0xFF8E8E93)
    @JvmField val selected: Long = packed(0x1421A038)
    @JvmField val shimmer: Long = packed(0xFFEDEDF0)
    @JvmField val statusWaiting: Long = packed(0xFFFF9500)
    @JvmField val translucent: Long = packed(0x0A000000)
    @JvmField val transparent: Long = packed(0x00000000)
    @JvmField val uploadWarning: Long = packed(0x1AFF9500)
    @JvmField val warning: Long = packed(0xFFFF9500)

    @JvmStatic fun textPrimary(): Long = textPrimaryColor(1f)
    @JvmStatic fun textSecondary(): Long = textPrimaryColor(0.6f)
    @JvmStatic fun textTertiary(): Long = textPrimaryColor(0.4f)
    @JvmStatic fun textTranslucent(): Long = textPrimaryColor(0.5f)
    @JvmStatic fun textfieldMask(): Long = textPrimaryColor(0.3f)
    @JvmStatic fun switchOff(): Long = textPrimaryColor(0.2f)
    @JvmStatic fun tabsDivider(): Long = textPrimaryColor(0.12f)
    @JvmStatic fun strokeBackground(): Long = divider
    @JvmStatic fun textInverse(): Long = packed(0xFFFFFFFF)
    @JvmStatic fun textBrand(): Long = brand
    @JvmStatic fun success(): Long = brand
    @JvmStatic fun textCritical(): Long = critical
    @JvmStatic fun textWarning(): Long = warning
}
