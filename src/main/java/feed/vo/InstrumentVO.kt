package feed.vo

import dev.drewhamilton.poko.Poko
import ru.melrano.investor.R

/**
 * Colour and background fields hold theme attribute ids from R.attr, not resolved colours. Ticker
 * defaults to empty, and colours to primary text and neutral badge.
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
)
