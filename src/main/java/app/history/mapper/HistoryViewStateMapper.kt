/*
 * Turns report history data into the list of cells for the reports history screen. convert sorts
 * the history items and groups them by the calendar day of their order date. For each day it emits
 * a date header cell followed by one item cell per order, and the first day's header gets a
 * smaller top margin. Each item's status, title, description, time and icon come from its order,
 * with strings resolved through Android Resources and the icon id supplied by
 * ReportTypeIconMapper. The filter flag is copied to the resulting view state unchanged.
 */
package app.history.mapper

import android.content.res.Resources
import app.clicks2.ResourceText
import app.cells.Cell
import app.history.Either
import app.history.HistoryGroupHeaderViewState
import app.history.HistoryItemViewState
import app.history.TextItem
import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import app.reports.model.ReportsHistoryData
import converter.Converter
import date.format2.DatePeriods
import util.time.DateFormatters
import inv.accessibility.utils.InvAccessibilityText
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.toResourceText
import inv.feature.history.api.presentation.cell.HistoryGroupHeaderCell
import inv.feature.history.api.presentation.cell.HistoryItemCell
import inv.network.entity.portfolio.OperationHistoryItem
import java.time.LocalDate
import java.time.ZoneId
import kotlin.NoWhenBranchMatchedException
import history.HistoryFeatureToggles
import reports.state.ReportsHistoryViewState
import ru.melrano.investor.R

class HistoryViewStateMapper(
    private val resources: Resources,
    private val featureFlags: HistoryFeatureToggles,
    private val cellMapper: ReportTypeIconMapper,
) : Converter<ReportsHistoryData, ReportsHistoryViewState>() {

    /**
     * An empty historyItems list yields an empty cell list rather than headers with no items.
     */
    override fun convert(data: ReportsHistoryData): ReportsHistoryViewState {
        val historyCells = buildList {
            if (data.historyItems.isNotEmpty()) {
                val historyItems = mutableListOf<Cell>()
                // groupBy keeps keys in the order of their first appearance and keeps each group's
                // items in sorted order, so the comparator decides both the order of the days and
                // the order of the orders within a day.
                data.historyItems.sortedWith(ReverseValueComparator())
                    .groupBy {
                        // The day is taken in the device's default time zone, so an order placed
                        // near midnight can fall into a different day group on devices set to
                        // different zones.
                        it.orderDate.atZone(ZoneId.systemDefault())
                            .toLocalDate()
                    }
                    .flatMapTo(historyItems) { (date, orders) ->
                        buildList {
                            // Only the very first group gets the smaller top margin
                            val marginTop =
                                if (historyItems.isEmpty()) {
                                    R.dimen.ds_margin_medium
                                } else {
                                    R.dimen.ds_margin_large
                                }
                            val headerCell = mutableListOf<Cell>().let { cells ->
                                val currentYear = LocalDate.now().year
                                // Collects the operation ids of this day's orders, in item order,
                                // for the header view state.
                                val ordersIds = mutableListOf<String>()

                                val mappedCells = orders.map { order ->
                                    ordersIds.add(order.operationId)
                                    // Statuses are matched by their declaration order in ReportStatus
                                    val status = when (order.status.ordinal) {
                                        // Reordering the ReportStatus constants silently changes
                                        // this mapping, and any status whose ordinal is 3 or more
                                        // makes convert throw for the whole list.
                                        0 -> OperationHistoryItem.Status.IN_PROGRESS
                                        1 -> OperationHistoryItem.Status.CANCELED
                                        2 -> OperationHistoryItem.Status.EXECUTED
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    val orderTypeTitle = order.orderType
                                        .toResourceText()
                                        .resolve(resources)
                                        .toString()
                                        .let { TextItem(it, R.style.TextAppearance_DS_Body2) }
                                    // The company name and a bullet separator come first when an
                                    // instrument is present. A Date2 interval is then shown as one
                                    // date, e.g. "5 March 2024", and every other interval is cast
                                    // to Period2 and shown as a formatted start-to-end period.
                                    val description =
                                        when (val instrument = order.instrument) {
                                            InstrumentState.Empty -> ""
                                            is InstrumentState.Instrument -> instrument.companyName + " • "
                                        }
                                            .plus(
                                                when (val timeSpan = order.interval) {
                                                    is TimeSpan.Date2 -> DateFormatters.format(
                                                        "d MMMM yyyy",
                                                        DatePeriods.toLocalDate(timeSpan.date)
                                                    )
                                                    else -> DatePeriods.formatDatePeriod(
                                                        DatePeriods.toLocalDate((timeSpan as TimeSpan.Period2).start),
                                                        DatePeriods.toLocalDate(timeSpan.end)
                                                    ).resolve(resources)
                                                }
                                            ).let {
                                                ResourceText.PlainText(it)
                                            }
                                    // Only the time of day of the order goes into optionalText,
                                    // because the day is already shown by the group header.
                                    val orderDate = DateFormatters.format(
                                        "HH:mm",
                                        order.orderDate
                                    )
                                    // Items carry an empty money text, so no price is shown.
                                    val price = TextItem("", R.style.TextAppearance_DS_Body2)
                                    // Only a DECLINED status gets a visible title, and every other
                                    // status maps to an empty string.
                                    val statusTitle =
                                        if (order.status == ReportStatus.DECLINED)
                                            order.status
                                                .toResourceText()
                                                .resolve(resources)
                                        else
                                            ""
                                    // The status title is passed through the amount field as
                                    // accessibility text.
                                    val contentDescription = InvAccessibilityText(statusTitle, null)

                                    // The icon is a resource id chosen per order type, wrapped as
                                    // the Right side of Either and tinted with the secondary icon
                                    // colour.
                                    val icon = Either.Right<String, Int>(cellMapper.convert(order.orderType))
                                    HistoryItemViewState(
                                        operationId = order.operationId,
                                        status = status,
                                        title = orderTypeTitle,
                                        desc = description,
                                        optionalText = orderDate,
                                        money = price,
                                        cancellationCommission = "",
                                        amount = contentDescription,
                                        logo = icon,
                                        logoTint = R.attr.ds_iconSecondary,
                                    )
                                }.map { HistoryItemCell(it, featureFlags.isEnabled()) }
                                if (date != null) {
                                    // The year is omitted for the current year: with the current
                                    // year 2024, a 2024-03-05 group gets "5 March" and a
                                    // 2023-12-31 group gets "31 December 2023".
                                    val format =
                                        if (date.year == currentYear) "d MMMM" else "d MMMM yyyy"
                                    cells.add(
                                        HistoryGroupHeaderCell(
                                            HistoryGroupHeaderViewState(
                                                marginTop = marginTop,
                                                title = date.format(DateFormatters.ofPattern(format)),
                                                ids = ordersIds,
                                            )
                                        )
                                    )
                                }
                                // The header is added first, so it always precedes its day's item
                                // cells.
                                cells.addAll(mappedCells)
                                cells
                            }

                            this.addAll(headerCell)
                        }
                    }
                addAll(historyItems)
            }
        }
        return ReportsHistoryViewState(
            historyCells,
            isFiltersApplied = data.isFiltersApplied
        )
    }

}
