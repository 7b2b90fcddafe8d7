/*
 * Binds a product row, described by the ProductCellVO data class, onto the secondCell of a
 * ProductCellViewHolder made from requkler_product_cell. bind2 pushes text, visibility, logo,
 * rating and background settings from cellData onto that cell in one pass. The divider flag comes
 * from the cell itself rather than from the data. isSameItem compares the whole ProductCellVO by
 * data-class equality, plus the divider flag.
 */
package inv.coreui.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import ui.common.ThemeAttrs
import app.display.DesignInstrumentId
import app.display.DisplayText
import app.design.holders.ProductCellViewHolder
import inv.coreui.view.Image
import inv.design.components.cell.DesignProductCell
import inv.design.components.cell.InstrumentType
import inv.design.components.cell.RatingBarType
import inv.design.components.icons.BadgeType
import ru.melrano.investor.R

class RequklerProductCell(
    val cellData: ProductCellVO,
    val dividerVisible: Boolean
) : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.requkler_product_cell
    }

    override fun createBinding(rootView: View): ViewBinding {
        return ProductCellViewHolder.bind(rootView)
    }

    override fun isClickable(): Boolean = true

    override fun bind2(viewbinding: ViewBinding, position: Int) {
        val cell = (viewbinding as ProductCellViewHolder).secondCell

        cell.setTitleText(cellData.title, cellData.titleContentDescription)
        cell.setSubtitleText(cellData.subtitle, cellData.subtitleContentDescription)
        cell.setInfoWithAppearance(cellData.info, cellData.infoContentDescription)
        cell.setActive(cellData.isActive)
        cell.setNoData(cellData.isNoData)
        cell.setTitleVisible(cellData.isTitleVisible)
        cell.setSubtitleVisible(cellData.isSubtitleVisible)
        cell.setInfoVisible(cellData.isInfoVisible)
        cell.setDividerVisible(dividerVisible)

        // A null additionalInfo hides the block instead of binding empty content, so a reused view
        // that showed it before is hidden again.
        if (cellData.additionalInfo == null) {
            cell.setAdditionalInfoVisible(false)
        } else {
            cell.setAdditionalInfoVisible(true)
            cell.setAdditionalInfo(cellData.additionalInfo)
        }

        val logo = cellData.logo
        val binding = cell.binding
        val badgeType = cellData.badgeType
        val rounded = cellData.roundedLogo
        // The logo kind picks the setter. A drawable also gets the badge. A resource is tinted
        // with the color resolved from its theme attribute in the cell's context. Anything else,
        // including a null logo, goes to setLogo with the URL if it is an ImageUrl (else null),
        // titleForLogo and the badge.
        when (logo) {
            is Image.ImageDrawable -> {
                binding.logo.setLogoDrawable(logo.drawable, rounded)
                binding.logo.badgeType = badgeType
            }
            is Image.ImageRes -> {
                val color = ThemeAttrs.resolveColor(logo.attrId, cell.context)
                binding.logo.setLogoResource(logo.resId, color, rounded)
            }
            else -> {
                val url = (logo as? Image.ImageUrl)?.url
                cell.setLogo(url, cellData.titleForLogo, badgeType, rounded)
            }
        }

        // The additional subtitle text also serves as its content description.
        if (cellData.additionalSubtitle == null) {
            cell.setAdditionalSubtitleVisible(false)
        } else {
            cell.setAdditionalSubtitleVisible(true)
            binding.additionalSubtitle.text = cellData.additionalSubtitle
            binding.additionalSubtitle.contentDescription = cellData.additionalSubtitle
        }

        // With isRatingBarVisible false, the rating value is ignored and the ratings are hidden.
        if (cellData.isRatingBarVisible) {
            cell.setRating(cellData.rating, cellData.ratingBarType)
        } else {
            cell.hideRatings()
        }

        // The background is only set for a non-null color; a null leaves the view's current
        // background as it is.
        if (cellData.backgroundColor != null) {
            cell.setBackgroundColor(cellData.backgroundColor)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other::class.java) return false
        other as RequklerProductCell
        // Data-class equality, so a difference in any field, including rating or instrumentId,
        // makes the items differ.
        if (cellData != other.cellData) return false
        if (dividerVisible != other.dividerVisible) return false
        return true
    }

    /**
     * Display data for one product row. titleForLogo defaults to title, so setLogo receives the
     * title unless another text is given. instrumentId, instrumentType and instrumentIsin are not
     * read by bind2 but still take part in equality.
     */
    data class ProductCellVO(
        val instrumentId: DesignInstrumentId?,
        val instrumentType: InstrumentType,
        val title: String,
        val titleContentDescription: String?,
        val subtitle: CharSequence,
        val subtitleContentDescription: String?,
        val logo: Image?,
        val roundedLogo: Boolean = true,
        val info: String,
        val infoContentDescription: String?,
        val rating: Float = 0f,
        val isActive: Boolean,
        val isNoData: Boolean,
        val isTitleVisible: Boolean = true,
        val isSubtitleVisible: Boolean,
        val isInfoVisible: Boolean,
        val isRatingBarVisible: Boolean = false,
        val ratingBarType: RatingBarType = RatingBarType.STARS_BAR,
        val additionalInfo: DisplayText?,
        val badgeType: BadgeType = BadgeType.DEFAULT,
        val instrumentIsin: String? = null,
        val titleForLogo: String = title,
        val additionalSubtitle: CharSequence? = null,
        val backgroundColor: Int? = null
    )
}
