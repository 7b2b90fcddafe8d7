/*
 * A collapsible section header for the promotions list. updateView writes the title, a
 * warning-coloured subtitle and the expanded flag into a DesignSectionHeader and installs a check
 * listener. A partial rebind carrying CLICK_LISTENER_UPDATED only swaps in a switch listener. The
 * parent CellGroup is stored by setParent and cleared by refresh, and it must be cleared before
 * another parent is set.
 */
package inv.feature.promotions.api.presentation.cell

import android.view.View
import androidx.core.text.buildSpannedString
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import app.binding4.SectionHeaderBinding
import promotions.header.PromotionHeaderCheckListener
import promotions.header.PromotionHeaderSwitchListener
import inv.design.components.header.DesignSectionHeader
import ru.melrano.investor.R
import textspans.appendColorSpan
import ui.common.ThemeAttrs

class PortfolioPromotionHeaderCell(val title: String, val subtitle: String?, @JvmField val expandStateListener: (Boolean) -> Unit) : BindableItem<SectionHeaderBinding>(0), ParentAware {

    val layoutId: Int = R.layout.portfolio_promotion_header
    /**
     * The parent group; its animated flag decides the expanded state, and null means collapsed.
     */
    @JvmField
    var state: CellGroup? = null

    override fun createBinding(view: View): SectionHeaderBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return SectionHeaderBinding(view as DesignSectionHeader)
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun getChangePayload(newItem: BindableItem<*>): Any? {
        val otherCell: PortfolioPromotionHeaderCell = newItem as PortfolioPromotionHeaderCell
        // Equal title and subtitle give CLICK_LISTENER_UPDATED, and any difference gives
        // CONTENT_UPDATED, so this never returns null.
        return if (title == otherCell.title && subtitle == otherCell.subtitle) {
            "CLICK_LISTENER_UPDATED"
        } else "CONTENT_UPDATED"
    }

    override fun bind2(binding: SectionHeaderBinding, position: Int) {
        updateView(binding as SectionHeaderBinding)
    }

    fun updateView(binding: SectionHeaderBinding) {
        val header = binding.header
        header.setTitleText(title)
        // A null subtitle is passed through as null; otherwise the whole text is wrapped in a
        // single warning-colour span.
        header.setSubtitleText(subtitle?.let { text ->
            buildSpannedString {
                appendColorSpan(text, ThemeAttrs.resolveColor(R.attr.ds_textWarning, header.context))
            }
        })
        header.setExpanded((state?.animated ?: false))
        header.expandListener = PromotionHeaderCheckListener(this)
        header.suppressListener = false
    }

    override fun bindWithPayloads(binding: SectionHeaderBinding, position: Int,
                                   payloads: List<Any?>) {
        val headerBinding = binding as SectionHeaderBinding
        if (payloads.contains("CLICK_LISTENER_UPDATED")) {
            // Content is unchanged, only the expand listener is replaced
            val header = headerBinding.header
            header.expandListener = PromotionHeaderSwitchListener(this)
            header.suppressListener = false
        } else {
            updateView(headerBinding)
        }
    }

    override fun refresh() {
        state = null
    }

    override fun setParent(parent: CellGroup) {
        // check throws IllegalStateException if a parent is already attached, so refresh must run
        // between two setParent calls.
        check(state == null)
        state = parent
    }
}
