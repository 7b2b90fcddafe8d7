/*
 * Renders a collapsible group header from an AssetHeaderForTypesVO and passes each expand or
 * collapse toggle, with the group title, to the caller's callback. The expanded state comes from
 * the parent CellGroup given to setParent and is dropped by refresh; while no parent is held, the
 * header binds as collapsed. getChangePayload compares models: an equal model gives the partial
 * payload, so bindWithPayloads only restores the chevron and listener, while every other case runs
 * the full bindHeader.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection

import android.view.View
import app.portfolio.assets.AssetHeaderForTypesVO
import app.binding5.AssetGroupHeaderBinding
import cells.BindingCell
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import ru.melrano.investor.R

/**
 * Заголовок с краткой информацией для группы активов.
 *
 * @property model модель данных для заголовка
 */
class AssetGroupTypesHeaderCell(
    val model: AssetHeaderForTypesVO,
    private val toggleListener: (String, Boolean) -> Unit
) : BindingCell<AssetGroupHeaderBinding>(0), ParentAware {

    override val layoutId: Int = R.layout.assets_group_header_cell

    /**
     * Parent group set by setParent, whose animated flag decides whether the header draws
     * expanded; null after refresh, which binds the header collapsed.
     */
    private var expandState: CellGroup? = null

    fun bindHeader(binding: AssetGroupHeaderBinding) {
        val secondaryHeader = binding.secondaryHeader
        val contentDescription = model.contentDescription
        secondaryHeader.setTitle(model.title, contentDescription.title)
        secondaryHeader.setSubTitle(model.subTitle, contentDescription.subTitle)
        secondaryHeader.setValue(model.groupValue, contentDescription.value)
        val errorsState = model.errorsState
        // A value flagged incorrect stays visible but grayed; a value flagged absent is hidden
        // instead.
        secondaryHeader.setGroupValueGray(errorsState.valueIncorrect)
        secondaryHeader.setValueVisibility(!errorsState.valueAbsent)

        val headerBinding = secondaryHeader.binding
        val longDescription = contentDescription.longPart
        headerBinding.longSubtitle.text = model.longSubTitle
        headerBinding.longSubtitle.contentDescription = longDescription
        val shortDescription = contentDescription.shortPart
        headerBinding.shortSubtitle.text = model.shortSubTitle
        headerBinding.shortSubtitle.contentDescription = shortDescription

        val longValueDescription = contentDescription.longValue
        headerBinding.longValue.text = model.longValue
        headerBinding.longValue.contentDescription = longValueDescription
        val shortValueDescription = contentDescription.shortValue
        headerBinding.shortValue.text = model.shortValue
        headerBinding.shortValue.contentDescription = shortValueDescription

        secondaryHeader.setErrorTitle(errorsState.errorText)
        secondaryHeader.setErrorVisibility(errorsState.hasAnyError)

        // The long/short area can collapse only when the model enables it, and it is shown only
        // when it is also enabled and the parent reports animated true; for example, enabled with
        // no parent yet gives a collapsible but hidden area.
        secondaryHeader.setLongShortAreaCollapsible(model.longShortSectionVisibility)
        secondaryHeader.setLongShortSectionVisibility(
            model.longShortSectionVisibility && expandState?.animated == true)
        secondaryHeader.setChevronVisibility(true)
        secondaryHeader.setExpanded(expandState?.animated == true)
        val pnlText = model.groupPnl
        secondaryHeader.setPnlValue(pnlText, contentDescription.pnl)
        // PnL appears only when profit is not flagged absent and its plain text is non-empty.
        secondaryHeader.setPnlVisibility(!errorsState.profitAbsent && pnlText.plainText().isNotEmpty())
        // Set again on each full bind because onViewRecycled clears it.
        secondaryHeader.expandableStateListener = AssetGroupHeaderBase.ExpandableStateListener { isExpanded -> toggleListener(model.title, isExpanded) }
    }

    override fun bind2(binding: AssetGroupHeaderBinding, position: Int) {
        bindHeader(binding)
    }

    override fun bindWithPayloads(binding: AssetGroupHeaderBinding, position: Int, payloads: List<Any?>) {
        // With an equal model the texts are already current, so only the chevron and the listener,
        // which recycling may have cleared, are restored.
        if (payloads.contains(PAYLOAD_UPD_PART_TYPES_GROUP)) {
            binding.secondaryHeader.apply {
                setChevronVisibility(true)
                expandableStateListener = AssetGroupHeaderBase.ExpandableStateListener { isExpanded -> toggleListener(model.title, isExpanded) }
            }
        } else {
            bindHeader(binding)
        }
    }

    override fun onViewRecycled(binding: AssetGroupHeaderBinding) {
        // Detaches the listener so a recycled view stops calling this cell's toggle callback.
        binding.secondaryHeader.expandableStateListener = null
    }

    override fun setParent(parent: CellGroup) {
        expandState = parent
    }

    override fun refresh() {
        expandState = null
    }

    override fun hasSameLayout(other: BindableItem<*>) = other is AssetGroupTypesHeaderCell

    override fun isSameItem(other: BindableItem<*>) = false

    override fun getChangePayload(other: BindableItem<*>): Any {
        return if (javaClass == other.javaClass) {
            val otherCell = other as AssetGroupTypesHeaderCell
            if (model == otherCell.model) {
                PAYLOAD_UPD_PART_TYPES_GROUP
            } else {
                PAYLOAD_UPD_FULL_TYPES_GROUP
            }
        } else {
            PAYLOAD_UPD_FULL_TYPES_GROUP
        }
    }

    override fun createBinding(view: View) = AssetGroupHeaderBinding.bind(view)

    private companion object {
        // Обновить всю ячейку
        const val PAYLOAD_UPD_FULL_TYPES_GROUP = "FULL_TYPES_GROUP_UPDATED"

        // Обновить только шеврон и слушатель разворота
        const val PAYLOAD_UPD_PART_TYPES_GROUP = "PART_TYPES_GROUP_UPDATED"
    }
}
