/*
 * Turns a report-history filter selection into the view state of the filter screen: four rows, for
 * type, account, period and status, each with a localized title and a short value text. Type,
 * account and status selections are first mapped to ResourceText lists, then reduced by
 * filterValueText to a count-based summary, so a row shows how many values are picked rather than
 * which ones. The period alone is shown as a formatted date range. convert simply delegates to the
 * static createFilters, so both entry points give the same result.
 */
package app.history.mapper;

import androidx.annotation.NonNull;

import app.clicks2.ResourceText;
import app.meltenor.reports.ReportHistoryFilterSelection;
import app.reports.filter.ReportsFilterMainViewState;

import converter.Converter;

import date.format2.DatePeriods;

import inv.feature.corpactionscoreui.presentation.cells.MelteNorSimpleTextCell;
import inv.feature.corpactionsreports.api.domain.models.ReportStatus;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.api.domain.models.ReportTypeTextsKt;
import inv.feature.corpactionsreports.api.domain.models.ReportStatusTextsKt;
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod;
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts;
import inv.feature.corpactionsreports.impl.domain.main.models.filters.ReportFilterType;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.melrano.investor.R;

import viewstate.MelteNorSimpleTextState;

public final class ReportFiltersMapper extends Converter<ReportHistoryFilterSelection, ReportsFilterMainViewState> {

    /**
     * Builds the rows in a fixed order (type, account, period, status), and each row carries the
     * matching ReportFilterType as its id.
     */
    @NonNull
    public static ReportsFilterMainViewState createFilters(@NonNull ReportHistoryFilterSelection reportHistoryFilterSelection) {
        // collectionSizeOrDefault presizes the list to the filter's size when it is a Collection
        // and to 10 otherwise; this affects capacity only, not content.
        ArrayList<ResourceText> typeTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reportHistoryFilterSelection.getTypeFilter(), 10));
        for (ReportType reportType : reportHistoryFilterSelection.getTypeFilter()) {
            typeTexts.add(ReportTypeTextsKt.toResourceText(reportType));
        }
        ArrayList<ResourceText> accountTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reportHistoryFilterSelection.getAccountFilter(), 10));
        for (ReportBrokerageContracts.ReportAccDetails reportAccDetails : reportHistoryFilterSelection.getAccountFilter()) {
            // Accounts have no resource string, so their display string is wrapped as plain text.
            accountTexts.add(new ResourceText.PlainText(reportAccDetails.toDisplayString()));
        }
        // A null period means none is chosen and shows the same "all" text that filterValueText
        // uses for an empty set; otherwise both millisecond bounds become local dates and are
        // formatted as one range.
        DatePeriod period = reportHistoryFilterSelection.getPeriodFilter();
        ResourceText periodText;
        if (period != null) {
            periodText = DatePeriods.formatDatePeriod(DatePeriods.toLocalDate(period.getStartDateInMillis()), DatePeriods.toLocalDate(period.getEndDateInMillis()));
        } else {
            periodText = new ResourceText.ResIdText(R.string.reports_main_filter_value_all, new Object[0]);
        }
        ArrayList<ResourceText> statusTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reportHistoryFilterSelection.getStatusFilter(), 10));
        for (ReportStatus reportStatus : reportHistoryFilterSelection.getStatusFilter()) {
            statusTexts.add(ReportStatusTextsKt.toResourceText(reportStatus));
        }
        // No row has a left icon and every row has the fourth flag false; the fifth flag is true
        // for the first three rows and false for the status row, the last one. Each list is turned
        // into a set first, so equal texts count once in the summary.
        MelteNorSimpleTextCell[] filterItems = new MelteNorSimpleTextCell[]{
                new MelteNorSimpleTextCell(
                        new MelteNorSimpleTextState(
                                new CharSequenceResProvider(R.string.reports_main_filter_type_title),
                                filterValueText(CollectionsKt.toSet(typeTexts)),
                                null,
                                false,
                                true,
                                ReportFilterType.TYPE
                        )
                ),
                new MelteNorSimpleTextCell(
                        new MelteNorSimpleTextState(
                                new CharSequenceResProvider(R.string.reports_main_filter_account_title),
                                filterValueText(CollectionsKt.toSet(accountTexts)),
                                null,
                                false,
                                true,
                                ReportFilterType.ACCOUNT
                        )
                ),
                new MelteNorSimpleTextCell(
                        new MelteNorSimpleTextState(
                                new CharSequenceResProvider(R.string.reports_main_filter_period_title),
                                periodText,
                                null,
                                false,
                                true,
                                ReportFilterType.PERIOD
                        )
                ),
                new MelteNorSimpleTextCell(
                        new MelteNorSimpleTextState(
                                new CharSequenceResProvider(R.string.reports_main_filter_status_title),
                                filterValueText(CollectionsKt.toSet(statusTexts)),
                                null,
                                false,
                                false,
                                ReportFilterType.STATUS
                        )
                )
        };
        return new ReportsFilterMainViewState(CollectionsKt.listOf((app.cells.Cell[]) filterItems));
    }

    /**
     * Picks the summary text from the set size alone: empty gives the "all" string, one value
     * gives the "one" string, and anything larger gives the "some" string with the size as its
     * argument; e.g. three selected statuses yield the "some" string formatted with 3.
     */
    @NonNull
    public static ResourceText.ResIdText filterValueText(@NonNull Set<? extends ResourceText> values) {
        if (values.isEmpty()) {
            return new ResourceText.ResIdText(R.string.reports_main_filter_value_all);
        }
        if (values.size() == 1) {
            return new ResourceText.ResIdText(R.string.reports_main_filter_value_one);
        }
        return new ResourceText.ResIdText(R.string.reports_main_filter_value_some, Integer.valueOf(values.size()));
    }

    /**
     * Converter entry point with the same result as calling createFilters directly.
     */
    @Override
    @NonNull
    public final ReportsFilterMainViewState convert(@NonNull ReportHistoryFilterSelection reportHistoryFilterSelection) {
        return createFilters(reportHistoryFilterSelection);
    }
}
