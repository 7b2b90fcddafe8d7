/*
 * A list cell for a promotion on an asset screen, filled from a PromotionInAssetVO. When the
 * subtitle has characters, the SimpleDesignProductCell gift view is shown and filled with the
 * title, subtitle, info, additional info and warning hint. Otherwise only the titleHint text view
 * shows the title. In both modes the title is prefixed with a tinted gift icon from
 * buildTitleWithGift. createBinding checks five child views but keeps only gift and titleHint.
 */
package inv.feature.promotions.api.presentation.cell

import android.text.Spannable
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import databinding.PromotionInAssetBinding as CellBinding
import app.cells.BindableItem
import databinding.PromotionInAssetBinding
import androidx.core.content.ContextCompat as ContextDrawables
import inv.design.components.cell.SimpleDesignProductCell
import portfolio.promotion.PromotionInAssetVO
import ru.melrano.investor.R
import textspans.appendColorSpan
import ui.common.ThemeAttrs
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class PromotionInAssetCell(val promotion: PromotionInAssetVO) : BindableItem<CellBinding>(0) {

    val visible: Boolean = true
    val layoutId: Int = R.layout.item_promotion_in_asset

    override fun createBinding(view: View): CellBinding {
        // Id of the view being looked up, reported if it is missing
        var id = R.id.background
        // Lookups run in sequence, with id updated before each one, so the exception names the
        // first absent view; background and the two barriers are only checked for presence.
        if (ViewBindings.findChildViewById<View>(view, R.id.background) != null) {
            id = R.id.bottomBorder
            if ((ViewBindings.findChildViewById(view, R.id.bottomBorder) as Barrier?) != null) {
                id = R.id.gift
                val giftView = ViewBindings.findChildViewById(view, R.id.gift) as SimpleDesignProductCell?
                if (giftView != null) {
                    id = R.id.titleHint
                    val subtitleView = ViewBindings.findChildViewById(view, R.id.titleHint) as TextView?
                    if (subtitleView != null) {
                        id = R.id.topBorder
                        if ((ViewBindings.findChildViewById(view, R.id.topBorder) as Barrier?) != null) {
                            return PromotionInAssetBinding(view as ConstraintLayout, giftView, subtitleView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun isClickable(): Boolean {
        return visible
    }

    @Suppress("LongMethod")
    override fun bind2(binding: CellBinding, position: Int) {
        with(binding as PromotionInAssetBinding) {
            // Exactly one of titleHint and gift is visible, chosen by whether the subtitle has any
            // characters.
            val isGiftVisible = promotion.subtitle.isNotEmpty()
            titleHint.isVisible = !isGiftVisible
            gift.isVisible = isGiftVisible
            if (isGiftVisible) {
                val titleWithGift = buildTitleWithGift(promotion.title)
                val cellBinding = gift.binding
                (cellBinding.warningView as TextView).text = titleWithGift
                (cellBinding.warningView as TextView).contentDescription = promotion.titleContentDescription
                (cellBinding.totalView as TextView).text = promotion.subtitle
                (cellBinding.totalView as TextView).contentDescription = promotion.subtitleContentDescription
                // A null info leaves titleText as it was; whether that row shows is decided
                // separately by isInfoVisible.
                promotion.info?.let {
                    cellBinding.titleText.text = it
                    cellBinding.titleText.contentDescription = promotion.infoContentDescription
                }
                gift.setNoData(promotion.isNoData)
                gift.setTitleVisible(true)
                gift.setSubtitleVisible(true)
                gift.setInfoVisible(promotion.isInfoVisible)
                promotion.additionalInfo?.let { notice ->
                    gift.setAdditionalInfo(notice)
                }
                // The additional info and warning rows are shown or hidden by whether their values
                // are null, so a null value hides the row whatever text it still holds.
                gift.setAdditionalInfoVisible(promotion.additionalInfo != null)
                gift.setAdditionalSubtitleVisible(promotion.warningHint != null)
                promotion.warningHint?.let { hint ->
                    val warning = buildSpannedString {
                        appendColorSpan(hint, ThemeAttrs.resolveColor(R.attr.ds_textWarning, gift.context))
                    }
                    cellBinding.descText.text = warning
                    // The content description is the coloured spanned hint itself, so it reads the
                    // same text that is shown.
                    cellBinding.descText.contentDescription = warning
                }
            } else {
                val buildTitleWithGift = buildTitleWithGift(promotion.title)
                titleHint.text = buildTitleWithGift
                titleHint.contentDescription = promotion.titleContentDescription
            }
        }
    }

    fun buildTitleWithGift(title: String): SpannedString {
        // A new mutated drawable is made on each call so the tint and bounds apply only to this
        // span; bounds must be set because ImageSpan draws the drawable within its bounds.
        val drawable = ContextDrawables.getDrawable(getContext2(), R.drawable.promotions_gift)!!.mutate()
        val drawableSize = getContext2().resources.getDimensionPixelSize(R.dimen.ds_icon_size_small)
        drawable.setBounds(0, 0, drawableSize, drawableSize)
        drawable.setTint(ThemeAttrs.resolveColor(R.attr.ds_textColorPrimary, getContext2()))

        return buildSpannedString {
            val span = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            // The icon replaces the single space from offset 0 to 1, and two more spaces separate
            // it from the title; for the title "Bonus", the result is 1 + 2 + 5 = 8 characters.
            val spanStart = length
            append(" ")
            setSpan(span, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append("  ")
            append(title)
        }
    }
}
