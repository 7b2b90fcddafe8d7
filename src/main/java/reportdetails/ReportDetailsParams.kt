package reportdetails

import app.cells.BindableItem
import app.clicks2.ResourceText
import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import app.money2.format
import converter.Converter
import date.format2.DatePeriods
import decimals.DecimalUtils
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BackgroundStyle
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BadgeStyle
import inv.design.components.icons.BadgeType
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusDetailsItemCell
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.toResourceText
import java.time.format.DateTimeFormatter
import report.history.details.SelveRioAppBarViewState
import report.icons.ReportTypeIconConverter
import report2.ReportDetails
import ru.melrano.investor.R
import util.time.DateFormatters
import viewstate.MelteNorInfoViewState

/**
 * Turns an ordered report's details into the details screen: its app bar and its rows. The rows
 * follow the creation summary's order (decline reason and order number first, then price, broker
 * account, depo account, depo section, instrument, period, address); each report type's
 * converter picks the rows it shows. A row with nothing to show is null and is left out.
 */
abstract class ReportDetailsParams(val iconConverter: ReportTypeIconConverter) : Converter<Any, Any>() {

    /** Day without a leading zero, full month name, four-digit year. */
    val dateFormatter: DateTimeFormatter = DateFormatters.ofPattern("d MMMM yyyy")

    fun createAppBarState(report: ReportDetails): SelveRioAppBarViewState {
        val (background, badge, statusStyle) = when (report.orderStatus) {
            ReportStatus.IN_PROGRESS -> Triple(BackgroundStyle.BACKGROUND_STATUS_NEUTRAL, BadgeType.CLOCK, BadgeStyle.NEUTRAL)
            ReportStatus.EXECUTED -> Triple(BackgroundStyle.BACKGROUND_STATUS_SUCCESS, BadgeType.DEFAULT, BadgeStyle.SUCCESS)
            ReportStatus.DECLINED -> Triple(BackgroundStyle.BACKGROUND_STATUS_ERROR, BadgeType.DEFAULT, BadgeStyle.WARNING)
        }
        return SelveRioAppBarViewState(
            bgStyle = background,
            logoBagde = badge,
            iconDrawableRes = iconConverter.convert(report.reportType),
            iconTintColor = R.attr.ds_iconSecondary,
            iconBgColor = R.attr.ds_backgroundSecondary4,
            status = report.orderStatus.toResourceText(),
            statusStyle = statusStyle,
            title = report.reportType.toResourceText(),
        )
    }

    /** Why the order was declined; only a declined order has one. */
    fun firstItem(report: ReportDetails): BindableItem<*>? =
        report.declineReason?.takeIf { it.isNotBlank() }?.let {
            row(ResourceText.ResIdText(R.string.reports_details_decline_reason), ResourceText.PlainText(it))
        }

    fun secondItem(report: ReportDetails): BindableItem<*> =
        row(ResourceText.ResIdText(R.string.reports_details_order_number), ResourceText.PlainText(report.orderId))

    /** The price under the report type's name; a report without a price is free. */
    fun thirdItem(report: ReportDetails): BindableItem<*> =
        if (DecimalUtils.hasValue(report.reportPrice.value)) {
            MelteNorStatusDetailsItemCell(
                MelteNorInfoViewState(
                    report.reportType.toResourceText(),
                    ResourceText.PlainText(report.reportPrice.format(0, 3)),
                    ResourceText.ResIdText(R.string.reports_creation_price_hint),
                )
            )
        } else {
            row(report.reportType.toResourceText(), ResourceText.ResIdText(R.string.reports_creation_price_free))
        }

    fun fourthItem(report: ReportDetails): BindableItem<*> =
        row(ResourceText.ResIdText(R.string.reports_creation_broker_account_hint), ResourceText.PlainText(report.brokContractNum))

    fun fifthItem(report: ReportDetails): BindableItem<*> =
        row(ResourceText.ResIdText(R.string.reports_creation_depo_number_hint), ResourceText.PlainText(report.secInfo.toDisplayString()))

    /** Without a depo section the report covers them all. */
    fun sixthItem(report: ReportDetails): BindableItem<*> =
        row(
            ResourceText.ResIdText(R.string.reports_creation_depo_section_number_hint),
            report.depoSec?.let { ResourceText.PlainText(it.toDisplayString()) }
                ?: ResourceText.ResIdText(R.string.reports_creation_all_variants),
        )

    /** Without an instrument the report covers them all. */
    fun seventhItem(report: ReportDetails): BindableItem<*> =
        row(
            ResourceText.ResIdText(R.string.reports_creation_instrument_title),
            when (val instrument = report.instrument) {
                InstrumentState.Empty -> ResourceText.ResIdText(R.string.reports_creation_all_variants)
                is InstrumentState.Instrument -> ResourceText.PlainText(instrument.companyName)
            },
        )

    /** The report's period; a single-date report shows its date. */
    fun eighthItem(report: ReportDetails): BindableItem<*> =
        when (val interval = report.interval) {
            is TimeSpan.Period2 -> row(
                ResourceText.ResIdText(R.string.reports_creation_period_hint),
                DatePeriods.formatDatePeriod(DatePeriods.toLocalDate(interval.start), DatePeriods.toLocalDate(interval.end)),
            )
            is TimeSpan.Date2 -> row(
                ResourceText.ResIdText(R.string.reports_creation_date_hint),
                ResourceText.PlainText(dateFormatter.format(DatePeriods.toLocalDate(interval.date))),
            )
            else -> row(ResourceText.ResIdText(R.string.reports_creation_period_hint), ResourceText.PlainText(""))
        }

    /** Where the paper letter goes, or that none was ordered. */
    fun lastItem(report: ReportDetails): BindableItem<*> =
        MelteNorStatusDetailsItemCell(
            MelteNorInfoViewState(
                ResourceText.ResIdText(R.string.reports_creation_checkbox_title),
                report.postAddress?.takeIf { report.isOrderLetter }?.let { ResourceText.PlainText(it) }
                    ?: ResourceText.ResIdText(R.string.reports_creation_without_address),
                isDividerVisible = false,
            )
        )

    private fun row(title: ResourceText, value: ResourceText) =
        MelteNorStatusDetailsItemCell(MelteNorInfoViewState(title, value))
}
