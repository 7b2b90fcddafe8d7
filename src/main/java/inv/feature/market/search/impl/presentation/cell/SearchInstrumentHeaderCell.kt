package inv.feature.market.search.impl.presentation.cell

import android.view.View
import android.view.ViewGroup
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import databinding.SearchHeaderViewHolder
import instrument.InstrumentKind
import instrument.InstrumentGroup
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

/**
 * Заголовок для группы инструментов с кнопкой раскрыть/скрыть список инструментов.
 *
 * @property instrumentType group params
 * @property count found instruments number
 * @property expanded adds the larger top margin above the header
 * @property onExpandClick callback on clicked event in header
 */
internal class SearchInstrumentHeaderCell(
    internal val instrumentType: InstrumentGroup,
    internal val count: Int,
    private val expanded: Boolean,
    internal val onExpandClick: (InstrumentGroup) -> Unit
) : BindableItem<SearchHeaderViewHolder>(0), ParentAware {

    private var group: CellGroup? = null

    override fun getLayoutRes(): Int = R.layout.item_instrument_header_cell

    override fun createBinding(view: View): SearchHeaderViewHolder {
        val header = view as DesignHeaderBasicField
        return SearchHeaderViewHolder(header, header)
    }

    override fun bind2(viewBinding: SearchHeaderViewHolder, position: Int) {
        viewBinding.header.apply {
            // Each InstrumentKind needs its own title string here.
            val titleText = when (instrumentType.instrumentType) {
                InstrumentKind.STOCK -> getContext2().getText(R.string.stocks)
                InstrumentKind.BOND -> getContext2().getText(R.string.bonds)
                InstrumentKind.ETF -> getContext2().getText(R.string.funds)
                InstrumentKind.CURRENCY -> getContext2().getText(R.string.currency)
                else -> ""
            }
            setTitleText(titleText)

            // The expanded state comes from the parent group's animated flag, not from the
            // expanded property; with no parent it counts as collapsed.
            val isExpanded = group?.animated ?: false
            val action = getActionText(count, isExpanded)
            setActionButtonText(action)

            val isActionAvailable = action.isNotEmpty()
            setActionButtonVisibility(if (!isActionAvailable) View.GONE else View.VISIBLE)

            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            // The expanded property only chooses the top margin: the larger margin when true, none
            // when false.
            params.topMargin = if (this@SearchInstrumentHeaderCell.expanded) {
                this@SearchInstrumentHeaderCell.resources.getDimensionPixelSize(R.dimen.ds_margin_xxmedium_large)
            } else {
                this@SearchInstrumentHeaderCell.resources.getDimensionPixelSize(R.dimen.ds_no_margin)
            }
            this.layoutParams = params

            setExpanded(group?.animated ?: false)

            setButtonActionOnClickListener {
                onExpandClick.invoke(this@SearchInstrumentHeaderCell.instrumentType)
                // The click may have expanded or collapsed the group, so the button follows it
                val expandedNow = group?.animated ?: false
                setActionButtonText(getActionText(count, expandedNow))
                setExpanded(expandedNow)
            }
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as SearchInstrumentHeaderCell

        if (instrumentType != other.instrumentType) return false
        if (count != other.count) return false
        if (expanded != other.expanded) return false

        return true
    }

    override fun refresh() {
        group = null
    }

    override fun setParent(parent: CellGroup) {
        // Only one parent at a time: refresh must reset group before another setParent, or check
        // throws IllegalStateException.
        check(group == null)
        group = parent
        // Attaching resets the group's animated flag to false, so a newly attached header starts
        // collapsed.
        parent.animated = false
    }

    override fun onViewRecycled(viewHolder: SearchHeaderViewHolder) {
        // Clearing the listener stops a recycled view from calling this cell's callback.
        viewHolder.header.setButtonActionOnClickListener(null)
    }

    /**
     * Получает текст из ресурсов для кнопки раскрытия списка с инструментами
     *
     * @param totalCount сколько найдено инструментов всего для группы
     * @param isExpanded открыт ли список с инструментами
     * @return текст кнопки или пустая строка, если кнопка не нужна
     */
    internal fun getActionText(totalCount: Int, isExpanded: Boolean): String {
        // Collapse text wins whenever expanded; otherwise 12 found gives the "show more" text with
        // 12, and zero gives an empty string, which hides the button.
        return when {
            isExpanded -> getContext2().getString(R.string.header_action_collapse)
            totalCount > 0 -> getContext2().getString(R.string.header_action_show_more, totalCount)
            else -> ""
        }
    }

}
