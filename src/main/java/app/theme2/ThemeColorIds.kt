package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The dark Nova palette, each color as the packed value of a Compose Color (the form Java holds
 * it in). The text and control colors are functions: they derive from the primary text color
 * with an alpha, so they are worked out on each call.
 */
object ThemeColorIds {

    private fun packed(argb: Long): Long = Color(argb).value.toLong()

    private fun textPrimaryColor(alpha: Float): Long = Color(0xFFFFFFFF).copy(alpha = alpha).value.toLong()

    @JvmField val background0: Long = packed(0xFF121214)
    @JvmField val background1: Long = packed(0xFF1C1C1F)
    @JvmField val background2: Long = packed(0xFF2A2A2E)
    @JvmField val brand: Long = packed(0xFF21A038)
    @JvmField val calendarSelected: Long = packed(0xFF3A3A3F)
    @JvmField val chartCircle: Long = packed(0xFF21A038)
    @JvmField val constantPrimary: Long = packed(0xFFFFFFFF)
    @JvmField val controlOff: Long = packed(0xFF4A4A50)
    @JvmField val critical: Long = packed(0xFFFF5A4F)
    @JvmField val dateConnector: Long = packed(0x3321A038)
    @JvmField val dateSelected: Long = packed(0xFF21A038)
    @JvmField val disabled: Long = packed(0x4DFFFFFF)
    @JvmField val disabledInverse: Long = packed(0x4D000000)
    @JvmField val fade: Long = packed(0x99000000)
    @JvmField val fadeImage: Long = packed(0x66000000)
    @JvmField val iconConstant2: Long = packed(0xFFFFFFFF)
    @JvmField val iconDisabled: Long = packed(0x4DFFFFFF)
    @JvmField val iconSecondary: Long = packed(0x99FFFFFF)
    @JvmField val inverse: Long = packed(0xFFFFFFFF)
    @JvmField val inverseSecondary: Long = packed(0xB3FFFFFF)
    @JvmField val inverseSelectedHighlighted: Long = packed(0x33FFFFFF)
    @JvmField val pageIndicatorBrand: Long = packed(0xFF21A038)
    @JvmField val progressBackground: Long = packed(0xFF2A2A2E)
    @JvmField val progressSecondary: Long = packed(0xFF8E8E93)
    @JvmField val shimmer: Long = packed(0xFF2A2A2E)
    @JvmField val shimmerButton: Long = packed(0xFF3A3A3F)
    @JvmField val shimmerSpark: Long = packed(0xFF45454B)
    @JvmField val statusWaiting: Long = packed(0xFFFF9F0A)
    @JvmField val strokeBackground: Long = packed(0xFF38383D)
    @JvmField val surface: Long = packed(0xFF1C1C1F)
    @JvmField val tertiary: Long = packed(0xFF636368)
    @JvmField val translucent: Long = packed(0x14FFFFFF)
    @JvmField val transparent: Long = packed(0x00000000)
    @JvmField val warning: Long = packed(0xFFFF9F0A)

    @JvmStatic fun textPrimary(): Long = textPrimaryColor(1f)
    @JvmStatic fun textSecondary(): Long = textPrimaryColor(0.6f)
    @JvmStatic fun textSecondaryConstant(): Long = textPrimaryColor(0.6f)
    @JvmStatic fun textfieldMask(): Long = textPrimaryColor(0.3f)
    @JvmStatic fun switchCircleOffDisabled(): Long = textPrimaryColor(0.5f)
    @JvmStatic fun switchCircleOnDisabled(): Long = textPrimaryColor(0.8f)
    @JvmStatic fun outline(): Long = textPrimaryColor(0.24f)
    @JvmStatic fun tabsDivider(): Long = textPrimaryColor(0.12f)
    @JvmStatic fun textInverse(): Long = packed(0xFF000000)
    @JvmStatic fun textBrand(): Long = packed(0xFF30C552)
    @JvmStatic fun textCritical(): Long = critical
    @JvmStatic fun textWarning(): Long = warning
}
