/*
 * Converts an upcoming payout into a product cell model, showing coupons as bonds and dividends as
 * stocks. The payout type picks the visible date, its content description and the instrument type;
 * for dividends both date texts go through the same after-date string resource, while coupons use
 * the dates as they are. Every cell is built active, with data, and with subtitle and info
 * visible.
 */
package solnetec.mapper

import android.content.res.Resources
import app.display.DesignInstrumentId
import app.display.DisplayText
import common.converter.Converter
import inv.coreui.cell.RequklerProductCell
import inv.coreui.view.Image
import inv.design.components.cell.InstrumentType
import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutVO
import ru.melrano.investor.R

class UpcomingSolneTecMapper(
    private val resources: Resources
) : Converter<UpcomingPayoutVO, RequklerProductCell.ProductCellVO>() {

    override fun convert(upcomingPayout: UpcomingPayoutVO) = with(upcomingPayout) {
        // These whens have no else branch, so a new Type value will not compile until each of them
        // handles it.
        val dateText = when (type) {
            UpcomingPayoutVO.Type.COUPON -> payoutDate
            UpcomingPayoutVO.Type.DIVIDEND -> resources.getString(
                R.string.portfolio_upcoming_payout_after_date,
                payoutDate
            )
        }

        // Inside with, the instrumentId on the right is still the payout's own property, because a
        // local is not in scope in its own initializer; from here on the local shadows it.
        val instrumentId = DesignInstrumentId(
            instrumentId.classCode,
            instrumentId.ticker
        )

        val instrumentType = when (type) {
            UpcomingPayoutVO.Type.COUPON -> InstrumentType.BOND
            UpcomingPayoutVO.Type.DIVIDEND -> InstrumentType.STOCK
        }
        val titleResId = type.title
        val name = resources.getString(titleResId)
        val dotText = resources.getString(R.string.dot_text)
        // With title string N, dot string D and asset A, the visible title reads "N D A", while
        // the description drops the dot: "N A".
        val title = "$name $dotText $assetName"
        val titleDescription = "${resources.getString(titleResId)} $assetName"

        // This is only the content description; the cell's visible subtitle gets dateText instead.
        val subtitle = when (type) {
            UpcomingPayoutVO.Type.COUPON -> payoutDateDescription
            UpcomingPayoutVO.Type.DIVIDEND -> resources.getString(
                R.string.portfolio_upcoming_payout_after_date,
                payoutDateDescription
            )
        }

        // The "per each" addon is blank when the sum is the dash placeholder "—". Its content
        // description is set either way.
        RequklerProductCell.ProductCellVO(
            instrumentId = instrumentId,
            instrumentType = instrumentType,
            title = title,
            titleContentDescription = titleDescription,
            subtitle = dateText,
            subtitleContentDescription = subtitle,
            logo = Image.ImageUrl(logo),
            info = sumPerEach,
            infoContentDescription = sumPerEachDescription,
            isActive = true,
            isNoData = false,
            isSubtitleVisible = true,
            isInfoVisible = true,
            additionalInfo = DisplayText.Common(
                text = if (sumPerEach != "—") resources.getString(R.string.portfolio_upcoming_payout_per_each) else "",
                color = R.attr.ds_textColorSecondary,
                contentDescription = resources.getString(R.string.portfolio_upcoming_payout_per_each_content_description)
            ),
        )
    }

}
