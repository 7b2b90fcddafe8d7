package solnetec.mapper

import android.content.res.Resources
import app.display.DesignInstrumentId
import app.display.DisplayText
import common.converter.Converter
import inv.coreui.cell.RequklerProductCell
import inv.coreui.view.Image
import inv.network.entity.enums.InstrumentType
import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutVO
import ru.melrano.investor.R

class UpcomingSolneTecMapper(
    private val resources: Resources
) : Converter<UpcomingPayoutVO, RequklerProductCell.ProductCellVO>() {

    /**
     * Builds one product cell from an upcoming payout. Bonds and stocks differ only in date
     * wording and instrument type.
     */
    override fun convert(upcomingPayout: UpcomingPayoutVO) = with(upcomingPayout) {
        // A bond shows its date as is. A stock date is wrapped in the "after date" string.
        val dateText = when (type) {
            UpcomingPayoutVO.Type.BOND -> date
            UpcomingPayoutVO.Type.STOCK -> resources.getString(
                R.string.portfolio_upcoming_payout_after_date,
                date
            )
        }

        val instrumentId = DesignInstrumentId(
            instrument.icon,
            instrument.color
        )

        val instrumentType = when (type) {
            UpcomingPayoutVO.Type.BOND -> InstrumentType.BOND
            UpcomingPayoutVO.Type.STOCK -> InstrumentType.STOCK
        }
        val titleResId = type.titleResId
        val name = resources.getString(titleResId)
        val dotText = resources.getString(R.string.dot_text)
        val title = "$name $dotText $instrumentName"
        // Same name as the title, but without the dot separator.
        val titleDescription = "${resources.getString(titleResId)} $instrumentName"

        // Uses the same bond/stock wording rule as the date, applied to dateDescription.
        val subtitle = when (type) {
            UpcomingPayoutVO.Type.BOND -> dateDescription
            UpcomingPayoutVO.Type.STOCK -> resources.getString(
                R.string.portfolio_upcoming_payout_after_date,
                dateDescription
            )
        }

        // The "per each" addon is blank when amount is the dash placeholder "—". Its content
        // description is set either way.
        RequklerProductCell.ProductCellVO(
            instrumentId = instrumentId,
            instrumentType = instrumentType,
            title = title,
            titleDescription = titleDescription,
            dateTitle = dateText,
            dateDescription = subtitle,
            instrumentImage = Image.ImageUrl(imageUrl),
            amountTitle = amount,
            currencyTitle = currency,
            isIconImageBadgeVisible = true,
            shouldShowWarningIcon = false,
            isDateVisible = true,
            isSubtitleVisible = true,
            amountAddonValue = DisplayText.Colored(
                text = if (amount != "—") resources.getString(R.string.portfolio_upcoming_payout_per_each) else "",
                textColorAttr = R.attr.ds_textColorSecondary,
                contentDescription = resources.getString(R.string.portfolio_upcoming_payout_per_each_content_description)
            ),
            analyticsValue = instrumentName
        )
    }

}
