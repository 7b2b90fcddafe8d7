/*
 * Renders a PromotionVO as a collapsible group header in the shared header layout, and tints the
 * subtitle with the theme's warning color when the promotion flags it. Full binds and payload
 * binds share bindHeader. getChangePayload passes the other cell's PromotionVO, and
 * bindWithPayloads prefers that value over this.data. The parent group set by setParent and
 * cleared by refresh decides whether the header draws expanded, and it is part of item identity.
 * Each bind routes the header's expand toggles to onExpandChanged, and onViewRecycled removes that
 * listener.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.giftsSection

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import ui.common.ThemeAttrs
import app.binding5.AssetGroupHeaderBinding
import app.display.DisplayText
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupHeaderBase
import app.promotion.PromotionVO
import ru.melrano.investor.R
import app.text4.TextFormatKt.appendColorSpan

internal class GiftGroupHeaderCell(
    private val data: PromotionVO,
    onExpandChanged: Function1<@ParameterName(name = "expand") Boolean, Unit>
) : BindableItem<AssetGroupHeaderBinding>(0),
    ParentAware {
    /**
     * Holds the parent group. It is null until setParent runs and again after refresh, and while
     * null the header binds collapsed.
     */
    private var expandState: CellGroup? = null

    private val onExpandChanged: Function1<Boolean, Unit> = onExpandChanged

    override fun getLayoutRes(): Int = R.layout.assets_group_header_cell

    override fun bindWithPayloads(binding: AssetGroupHeaderBinding, position: Int, payloads: List<Any?>) {
        // The first payload is used only when it is a PromotionVO. Otherwise, including for an
        // empty list, this cell's own data is bound.
        val promo: PromotionVO = payloads.firstOrNull() as? PromotionVO ?: this.data
        this.bindHeader(binding, promo)
    }

    override fun createBinding(view: View): AssetGroupHeaderBinding = AssetGroupHeaderBinding.bind(view)

    /**
     * The cast is unchecked, so passing any other cell type throws ClassCastException.
     */
    override fun getChangePayload(item: BindableItem<*>): Any? {
        return (item as GiftGroupHeaderCell).data
    }

    override fun isSameItem(item: BindableItem<*>): Boolean {
        if (this === item) {
            return true
        } else if (GiftGroupHeaderCell::class.java != item.javaClass) {
            return false
        } else if (this.data != (item as GiftGroupHeaderCell).data) {
            return false
        }
        // Beyond equal data, both cells must hold the very same parent group object, or both hold
        // none. Two cells with equal data but different parents are different items.
        return this.expandState === item.expandState
    }

    /**
     * Any GiftGroupHeaderCell shares a layout with this one whatever its data. Every other type
     * returns false here, even one that uses the same layout resource.
     */
    override fun hasSameLayout(item: BindableItem<*>): Boolean = item is GiftGroupHeaderCell

    override fun onViewRecycled(binding: AssetGroupHeaderBinding) {
        // Removing the listener means a recycled header cannot call this cell's onExpandChanged
        // before it is bound again.
        binding.secondaryHeader.expandableStateListener = null
    }

    private fun bindHeader(binding: AssetGroupHeaderBinding, promo: PromotionVO) {
        val header: AssetGroupHeaderBase = binding.secondaryHeader
        val title: String = promo.title
        // The title string also serves as its own content description.
        header.setTitle(title, title)
        // the subtitle is tinted with the warning color when flagged
        val subtitle: CharSequence = if (promo.isSubtitleWarning) {
            val sb: SpannableStringBuilder = SpannableStringBuilder()
            // The warning color is resolved from the header's context at bind time, and the span
            // is copied into an immutable SpannedString. The subtitle's text doubles as its
            // description either way.
            appendColorSpan(sb, promo.subtitle, ThemeAttrs.resolveColor(R.attr.ds_textWarning, header.getContext()))
            SpannedString(sb)
        } else {
            promo.subtitle
        }
        header.setSubTitle(subtitle, subtitle)
        val groupValue: String = promo.groupValue
        header.setValue(groupValue, groupValue)
        header.setChevronVisibility(true)
        val expandState: CellGroup? = this.expandState
        // The header is expanded only when a parent group is set and its animated flag is true.
        header.setExpanded(expandState != null && expandState.animated)
        val promoGroupAdditionalInfo: DisplayText? = promo.groupAdditionalInfo
        // A null additional info is replaced by DisplayText.EmptyText, so a previous group's pnl
        // text is overwritten rather than kept. The content description is always null here.
        header.setPnlValue(promoGroupAdditionalInfo ?: DisplayText.EmptyText, null)
        header.expandableStateListener = AssetGroupHeaderBase.ExpandableStateListener { expanded: Boolean -> this.onExpandChanged(expanded) }
        header.listenerAttached = false
        header.setErrorVisibility(false)
        header.setLongShortSectionVisibility(false)
        header.setLongShortAreaCollapsible(false)
    }

    override fun refresh() {
        this.expandState = null
    }

    override fun setParent(group: CellGroup) {
        // setParent throws IllegalStateException if a parent is already set, so refresh must run
        // between two setParent calls on the same cell.
        check(this.expandState == null)
        this.expandState = group
    }

    override fun bind2(binding: AssetGroupHeaderBinding, position: Int) {
        this.bindHeader(binding, this.data)
    }
}
