/*
 * Binds an industry group header into AssetGroupHeaderBase, including long and short subtitles and
 * values, and makes it expandable through the chevron. Expansion comes from the parent CellGroup
 * received in setParent: its animated flag decides both the expanded state and whether the
 * long/short section is visible. Toggles go to onExpandToggle together with the group title.
 * getChangePayload marks an update as partial when the new cell holds equal industry data, and a
 * partial bind refreshes only the chevron and listener, leaving the texts in place.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection

import android.view.View
import app.portfolio.assets.AssetHeaderForIndustriesVO
import app.binding5.AssetGroupHeaderBinding
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import ru.melrano.investor.R

internal class AssetGroupIndustriesHeaderCell(
    private val industries: AssetHeaderForIndustriesVO,
    internal val onExpandToggle: (String, Boolean) -> Unit
) : ParentAware, BindableItem<AssetGroupHeaderBinding>(0) {

    /**
     * Parent group set by setParent and cleared by refresh; while it is null the header binds as
     * collapsed with the long/short section hidden.
     */
    private var state: CellGroup? = null

    override fun getLayoutRes() = R.layout.assets_group_header_cell

    override fun createBinding(view: View) = AssetGroupHeaderBinding.bind(view)

    override fun bind2(viewBinding: AssetGroupHeaderBinding, position: Int) =
        bindHeader(viewBinding)

    override fun bindWithPayloads(viewBinding: AssetGroupHeaderBinding, position: Int, payloads: List<Any?>) {
        if (payloads.contains("PART_INDUSTRIES_GROUP_UPDATED")) {
            with(viewBinding.secondaryHeader) {
                setChevronVisibility(true)
                expandableStateListener = AssetGroupHeaderBase.ExpandableStateListener { isExpansion ->
                    onExpandToggle(industries.title, isExpansion)
                }
                // Same listener setup as in bindHeader, so a partial update still routes toggles
                // to the current cell's callback.
                listenerAttached = false
            }
        } else {
            bindHeader(viewBinding)
        }
    }

    private fun bindHeader(viewBinding: AssetGroupHeaderBinding) = with(viewBinding.secondaryHeader) {
        val errorData = industries.errorsState
        val descriptions = industries.contentDescription
        setTitle(industries.title, descriptions.title)
        setSubTitle(industries.subTitle, descriptions.subTitle)
        setValue(industries.groupValue, descriptions.value)
        setGroupValueGray(errorData.valueIncorrect)
        setValueVisibility(!errorData.valueAbsent)
        with(binding) {
            longSubtitle.text = industries.longSubTitle
            longSubtitle.contentDescription = descriptions.longPart
            shortSubtitle.text = industries.shortSubTitle
            shortSubtitle.contentDescription = descriptions.shortPart
            longValue.text = industries.longValue
            longValue.contentDescription = descriptions.longValue
            shortValue.text = industries.shortValue
            shortValue.contentDescription = descriptions.shortValue
        }
        setErrorTitle(errorData.errorText)
        setErrorVisibility(errorData.hasAnyError)
        setLongShortAreaCollapsible(industries.longShortSectionVisibility)
        // The section shows only when the industries allow it and the parent is animated; for
        // example, longShortSectionVisibility true with a null state leaves it hidden.
        setLongShortSectionVisibility(industries.longShortSectionVisibility && state?.animated == true)
        setChevronVisibility(true)
        setExpanded(state?.animated == true)
        setPnlValue(industries.groupPnl, descriptions.pnl)
        setPnlVisibility(!errorData.profitAbsent && industries.groupPnl.plainText().isNotEmpty())
        expandableStateListener = AssetGroupHeaderBase.ExpandableStateListener { isExpanded ->
            onExpandToggle(industries.title, isExpanded)
        }
        // Resetting listenerAttached keeps this listener when the view detaches from the window;
        // onViewRecycled clears it instead.
        listenerAttached = false
    }

    override fun onViewRecycled(viewBinding: AssetGroupHeaderBinding) {
        viewBinding.secondaryHeader.expandableStateListener = null
    }

    /**
     * A change of class or unequal industries gives the full marker, which bindWithPayloads
     * handles like a first bind.
     */
    override fun getChangePayload(newItem: BindableItem<*>): Any {
        return if (
            this::class.java != newItem::class.java ||
            (newItem as? AssetGroupIndustriesHeaderCell)?.industries != industries
        ) "FULL_INDUSTRIES_GROUP_UPDATED"
        else "PART_INDUSTRIES_GROUP_UPDATED"
    }

    override fun isSameItem(other: BindableItem<*>): Boolean = false

    override fun setParent(parent: CellGroup) {
        state = parent
    }

    override fun refresh() {
        state = null
    }

    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        return other is AssetGroupIndustriesHeaderCell
    }
}
