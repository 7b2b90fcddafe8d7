/*
 * Renders a reports header row with a title, an optional icon and one chip per applied filter, and
 * turns clicks on the icon or on a chip into "CLICK" events. bind2 fills the title and icon,
 * clears the helper, then builds a SelectedFilterAdapter from the state's selection and adds its
 * chips to the ChipGroup. onViewRecycled clears the same helper fields and listener, and the
 * helper carries the bound cell and adapter between these calls. Equality and hashing use only
 * state, so two cells with equal state count as the same item.
 */
package inv.feature.corpactionsreports.impl.presentation.main.filters.cell

import android.content.res.Resources
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cells.BindableItem
import app.filter.chips.FilterChipRenderer
import com.google.android.material.chip.ChipGroup
import databinding.ReportsAppliedFilterListCellBinding
import date.format2.DatePeriods
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.api.domain.models.toResourceText
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts
import inv.feature.corpactionsreports.impl.domain.main.models.filters.ReportFilterType
import app.reports.filter.ReportsAppliedFilterListState
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import app.clicks2.ResourceText
import androidx.viewbinding.ViewBindings
import delegates.LazyValue

internal data class ReportsHeaderFilterListCell(
    val state: ReportsAppliedFilterListState,
) : BindableItem<ReportsAppliedFilterListCellBinding>(0) {

    private val layoutId: Int = R.layout.reports_applied_filter_list_cell
    /**
     * Lazy, so each cell instance gets one helper, created on its first bind or recycle.
     */
    private val chipHelper by lazy {
        HistoryFiltersChipsHelperWrapper()
    }

    override fun getLayoutRes(): Int = layoutId

    /**
     * The payload is the new item's state. The cast throws ClassCastException if the other item is
     * a different cell type.
     */
    override fun getChangePayload(other: BindableItem<*>): Any =
        (other as ReportsHeaderFilterListCell).state

    override fun bind2(holder: ReportsAppliedFilterListCellBinding, position: Int) {
        with(holder) {
            title.text = state.title.resolve(resources)
            // The icon and its click are set up only when iconRes is non-null. Otherwise GONE
            // hides the icon and removes its space. An icon click sends an empty filter list,
            // while a chip click sends one filter.
            state.iconRes?.let {
                icon.visibility = View.VISIBLE
                icon.setImageResource(it)
                icon.contentDescription = state.title.resolve(resources)
                ClickListeners.setThrottledClickListener({
                    dispatchEvent("CLICK", emptyList<ReportFilterType>())
                }, icon)
            } ?: run { icon.visibility = View.GONE }

            // Drops whatever a previous bind left in the helper and on the chip group, so each
            // bind starts from a cleared state.
            chipHelper.adapter = null
            chipHelper.cell = null
            filtersChipGroup.setOnCheckedStateChangeListener(null)
        }

        val cellResources = resources
        chipHelper.cell = this
        if (chipHelper.adapter != null) return

        // A chip click reports that chip's filter type alone. For example, tapping the status chip
        // dispatches "CLICK" with [STATUS].
        val adapter = SelectedFilterAdapter(cellResources) {
            dispatchEvent("CLICK", listOf(it))
        }
        val cell = requireNotNull(chipHelper.cell)
        // Builds one entry per filter type. The period selection is a single value, so it is
        // wrapped in a one-element set to match the other three sets.
        cell.state.selection.run {
            mapOf(
                ReportFilterType.TYPE to typeFilter,
                ReportFilterType.ACCOUNT to accountFilter,
                ReportFilterType.STATUS to statusFilter,
                ReportFilterType.PERIOD to setOf(periodFilter)
            )
        }.let { selectedFilters ->
            adapter.addChips(selectedFilters, holder.filtersChipGroup)
        }
        // Installs a listener that does nothing. onViewRecycled and the next bind reset it to
        // null.
        holder.filtersChipGroup.apply {
            setOnCheckedStateChangeListener { _, _ -> }
        }
        // Kept in the helper so onViewRecycled can release it.
        chipHelper.adapter = adapter
    }

    override fun createBinding(inView: View): ReportsAppliedFilterListCellBinding {
        // Id of the first required child that is missing, reported in the exception
        var missingId = R.id.filtersChipGroup
        // Children are checked in the order chip group, scroll view, icon, title. missingId moves
        // forward before each lookup, so the exception names the first absent view. For example,
        // if only the icon is missing, the message names R.id.icon.
        val group = ViewBindings.findChildViewById<ChipGroup>(inView, R.id.filtersChipGroup)
        if (group != null) {
            missingId = R.id.filtersScrollView
            if (ViewBindings.findChildViewById<HorizontalScrollView>(inView, R.id.filtersScrollView) != null) {
                missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(inView, R.id.icon)
                if (icon != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(inView, R.id.title)
                    if (title != null) {
                        // Reached only when all four views exist. The generated bind then does the
                        // actual field lookups.
                        return ReportsAppliedFilterListCellBinding.bind(inView)
                    }
                }
            }
        }
        val resourceName = inView.resources.getResourceName(missingId)
        // Fails the row creation at once instead of leaving a binding with a null view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewRecycled(holder: ReportsAppliedFilterListCellBinding) {
        chipHelper.adapter = null
        chipHelper.cell = null
        holder.filtersChipGroup.setOnCheckedStateChangeListener(null)
    }

    /**
     * Only state is compared, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportsHeaderFilterListCell) return false
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "ReportsHeaderFilterListCell(state=$state)"
    }

    class SelectedFilterAdapter(
        resources: Resources?,
        onChipClick: (ReportFilterType) -> Unit
    ) : FilterChipRenderer<ReportFilterType>(resources, onChipClick, R.layout.corp_action_selected_filter) {

        /**
         * The when has no else and is used as a value, so it must cover every ReportFilterType. A
         * new type would need a label here before this compiles.
         */
        override fun labelResId(filter: ReportFilterType): Int {
            return when (filter) {
                ReportFilterType.TYPE -> R.string.reports_main_filter_type_title
                ReportFilterType.ACCOUNT -> R.string.reports_main_filter_account_title
                ReportFilterType.PERIOD -> R.string.reports_main_filter_period_title
                ReportFilterType.STATUS -> R.string.reports_main_filter_status_title
            }
        }

        /**
         * value must match the filter type, for example a ReportStatus for STATUS. A mismatch
         * throws ClassCastException. For PERIOD, the start and end millis are turned into local
         * dates before the range is formatted.
         */
        override fun buildLabel(filter: ReportFilterType, value: Any, resources: Resources): String {
            return when (filter) {
                ReportFilterType.TYPE -> (value as ReportType).toResourceText().resolve(resources).toString()
                ReportFilterType.ACCOUNT -> (value as ReportBrokerageContracts.ReportAccDetails).toDisplayString()
                ReportFilterType.PERIOD -> (value as DatePeriod).run {
                    DatePeriods.formatDatePeriod(
                        DatePeriods.toLocalDate(startDateInMillis),
                        DatePeriods.toLocalDate(endDateInMillis)
                    ).resolve(resources).toString()
                }
                ReportFilterType.STATUS -> (value as ReportStatus).toResourceText().resolve(resources).toString()
            }
        }
    }

    /**
     * Declared inner, so each helper also holds a reference to the enclosing cell.
     */
    inner class HistoryFiltersChipsHelperWrapper {
        var cell: ReportsHeaderFilterListCell? = null
        var adapter: SelectedFilterAdapter? = null
    }
}
