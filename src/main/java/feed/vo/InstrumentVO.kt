/*
 * Holds one instrument row's display values: logo, link, texts, and theme attribute colors for the
 * info, additional info and label. Most fields have defaults, and a positional constructor takes
 * every value plus a bitmask that picks which defaults to apply. Poko derives equals, hashCode and
 * toString from the primary constructor's properties only.
 */
package feed.vo

import dev.drewhamilton.poko.Poko
import ru.melrano.investor.R

/**
 * Bit 0 of the mask covers ticker and bits 4 to 11 cover info through isActive; bits 1 to 3 and 12
 * are never read, so logoUrl, instrumentLink, title and isDividerVisible always pass through
 * unchanged. For example, mask 0x21 sets bits 0 and 5, giving ticker "" and infoTextColor
 * ds_textPrimary. When bit 0 is clear, a null ticker fails with a NullPointerException.
 */
@Poko class InstrumentVO(
    val ticker: String = "",
    val logoUrl: String,
    val instrumentLink: String?,
    val title: TextVO,
    val info: TextVO? = null,
    val infoTextColor: Int = R.attr.ds_textPrimary,
    val additionalInfo: TextVO? = null,
    val additionalInfoTextColor: Int = R.attr.ds_textPrimary,
    val labelText: TextVO? = null,
    val labelBackground: Int = R.attr.ds_investorBadgeBackgroundNeutral,
    val labelTextColor: Int = R.attr.ds_textPrimary,
    val isActive: Boolean = true,
    val isDividerVisible: Boolean
) {
    /**
     * The positional form with a default mask, as Java callers pass it: where bit i of [mask] is
     * set, parameter i takes its default above instead of the value given.
     */
    constructor(
        ticker: String?, logoUrl: String, instrumentLink: String?, title: TextVO, info: TextVO?, infoTextColor: Int,
        additionalInfo: TextVO?, additionalInfoTextColor: Int, labelText: TextVO?, labelBackground: Int,
        labelTextColor: Int, isActive: Boolean, isDividerVisible: Boolean, mask: Int,
    ) : this(
        if (mask and (1 shl 0) != 0) "" else ticker!!,
        logoUrl,
        instrumentLink,
        title,
        if (mask and (1 shl 4) != 0) null else info,
        if (mask and (1 shl 5) != 0) R.attr.ds_textPrimary else infoTextColor,
        if (mask and (1 shl 6) != 0) null else additionalInfo,
        if (mask and (1 shl 7) != 0) R.attr.ds_textPrimary else additionalInfoTextColor,
        if (mask and (1 shl 8) != 0) null else labelText,
        if (mask and (1 shl 9) != 0) R.attr.ds_investorBadgeBackgroundNeutral else labelBackground,
        if (mask and (1 shl 10) != 0) R.attr.ds_textPrimary else labelTextColor,
        if (mask and (1 shl 11) != 0) true else isActive,
        isDividerVisible,
    )
}
