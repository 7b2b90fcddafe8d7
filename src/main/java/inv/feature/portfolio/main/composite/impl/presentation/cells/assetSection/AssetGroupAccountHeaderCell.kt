/*
 * Binds an account group header into the shared AssetGroupHeaderBase view, taking texts,
 * descriptions and error flags from the group value object. A plain bind and a payload bind both
 * run bindAccountGroup, so the header is always rewritten in full. The long/short area and the
 * chevron are switched off, so this header does not expand.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection

import android.view.View
import app.portfolio.assets.AssetHeaderAccountVO
import app.binding5.AssetGroupHeaderBinding
import app.cells.BindableItem
import ru.melrano.investor.R

/** ячейка группировки позиций портфеля по счетам **/
internal class AssetGroupAccountHeaderCell(
    val group: AssetHeaderAccountVO
) :
    BindableItem<AssetGroupHeaderBinding>(0) {

    override fun createBinding(view: View) = AssetGroupHeaderBinding.bind(view)

    override fun getLayoutRes() = R.layout.assets_group_header_cell

    override fun bind2(viewBinding: AssetGroupHeaderBinding, position: Int) =
        bindAccountGroup(viewBinding)

    override fun bindWithPayloads(viewBinding: AssetGroupHeaderBinding, position: Int, payloads: List<Any?>) {
        bindAccountGroup(viewBinding)
    }

    override fun isClickable() = true

    override fun getClickableView(viewBinding: AssetGroupHeaderBinding): View =
        viewBinding.secondaryHeader.getClickableContainer()

    private fun bindAccountGroup(viewBinding: AssetGroupHeaderBinding) = with(viewBinding.secondaryHeader) {
        val errorData = group.errorsState
        val descriptions = group.contentDescription
        setTitle(group.title, descriptions.title)
        setSubTitle(group.subTitle, descriptions.subTitle)
        // setValue hides the value when its string is empty, and the setValueVisibility call right
        // after overrides that from valueAbsent, so the order of these two calls decides the final
        // visibility.
        setValue(group.groupValue, descriptions.value)
        setGroupValueGray(errorData.valueIncorrect)
        setValueVisibility(!errorData.valueAbsent)
        setErrorTitle(errorData.errorText)
        setErrorVisibility(errorData.hasAnyError)
        setLongShortSectionVisibility(false)
        setLongShortAreaCollapsible(false)
        setChevronVisibility(false)
        setPnlValue(group.groupPnl, descriptions.pnl)
        // Profit shows only when it is not marked absent and its plain text is non-empty; for
        // example, an empty groupPnl stays hidden even when there are no errors.
        setPnlVisibility(!errorData.profitAbsent && group.groupPnl.plainText().isNotEmpty())
    }

    /**
     * Returns the full marker when the new item is another class or holds a different group, else
     * the partial one; bindWithPayloads does not look at which one arrives.
     */
    override fun getChangePayload(newItem: BindableItem<*>): Any {
        return if (
            this::class.java != newItem::class.java ||
            (newItem as? AssetGroupAccountHeaderCell)?.group != group
        ) "FULL_ACCOUNT_GROUP_UPDATED"
        else "PART_ACCOUNT_GROUP_UPDATED"
    }

    override fun isSameItem(other: BindableItem<*>): Boolean = false

    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        return other is AssetGroupAccountHeaderCell
    }
}
