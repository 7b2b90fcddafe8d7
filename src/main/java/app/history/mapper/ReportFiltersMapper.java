package app.history.mapper;

import androidx.annotation.NonNull;

import app.clicks2.ResourceText;
import app.meltenor.reports.ReportHistoryFilterSelection;
import app.reports.filter.FilterMainState;

import converter.Converter;

import date.format2.DatePeriods;

import inv.feature.corpactionscoreui.presentation.cells.MelteNorSimpleTextCell;
import inv.feature.corpactionsreports.api.domain.models.ReportStatus;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod;
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts;
import inv.feature.corpactionsreports.impl.domain.main.models.filters.ReportFilterType;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.melrano.investor.R;

import viewstate.MelteNorSimpleTextState;

/**
 * Maps the current history filter selection to the four filter rows, always in the order type,
 * account, period, status.
 */
public final class ReportFiltersMapper extends Converter<ReportHistoryFilterSelection, FilterMainState> {

    @NonNull
    public static FilterMainState createFilters(@NonNull ReportHistoryFilterSelection reportHistoryFilterSelection) {
        // The list is presized to the filter's size when it is a collection, otherwise to 10.
        ArrayList<ResourceText> typeTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reportHistoryFilterSelection.typeFilter, 10));
        for (ReportType reportType : reportHistoryFilterSelection.typeFilter) {
            typeTexts.add(ReportType.Companion.toText(reportType));
        }
        ArrayList<ResourceText> accountTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reportHistoryFilterSelection.accountFilter, 10));
        for (ReportBrokerageContracts.ReportAccDetails reportAccDetails : reportHistoryFilterSelection.accountFilter) {
            accountTexts.add(new ResourceText.PlainText(reportAccDetails.toDisplayString()));
        }
        DatePeriod period = reportHistoryFilterSelection.periodFilter;
        ResourceText periodText;
        // A null period means no period filter, so the row shows the same "all" text as an empty
        // set filter.
        if (period != null) {
            periodText = DatePeriods.periodText(DatePeriods.formatDate(period.start), DatePeriods.formatDate(period.end));
        } else {
            periodText = new ResourceText.ResIdText(R.string.reports_main_filter_value_all, new Object[0]);
        }
        ArrayList<ResourceText> statusTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reportHistoryFilterSelection.statusFilter, 10));
        for (ReportStatus reportStatus : reportHistoryFilterSelection.statusFilter) {
            statusTexts.add(ReportStatus.Companion.toText(reportStatus));
        }
        MelteNorSimpleTextCell[] filterItems = new MelteNorSimpleTextCell[]{
                new MelteNorSimpleTextCell(
                        new MelteNorSimpleTextState(
                                new CharSequenceResProvider(R.string.reports_main_filter_type_title),
                                filterValueText(CollectionsKt.toSet(typeTexts)),
                                null,
                                false,
                                ReportFilterType.TYPE,
                                20
                        )
                ),
                new MelteNorSimpleTextCell(
                        new MelteNorSimpleTextState(
                                new CharSequenceResProvider(R.string.reports_main_filter_account_title),
                                filterValueText(CollectionsKt.toSet(accountTexts)),
                                null,
                                false,
                                ReportFilterType.ACCOUNT,
                                20
                        )
                ),
                new MelteNorSimpleTextCell(
                        new MelteNorSimpleTextState(
                                new CharSequenceResProvider(R.string.reports_main_filter_period_title),
                                periodText,
                                null,
                                false,
                                ReportFilterType.PERIOD,
                                20
                        )
                ),
                new MelteNorSimpleTextCell(
                        new MelteNorSimpleTextState(
                                new CharSequenceResProvider(R.string.reports_main_filter_status_title),
                                filterValueText(CollectionsKt.toSet(statusTexts)),
                                null,
                                false,
                                ReportFilterType.STATUS,
                                4
                        )
                )
        };
        return new FilterMainState(CollectionsKt.listOf((Object[]) filterItems));
    }

    /**
     * The row shows a count, not the values: an empty set reads "all", one value uses the "one"
     * text, and three values use the "some" text with 3.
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

    @Override
    @NonNull
    public final FilterMainState convert(@NonNull ReportHistoryFilterSelection reportHistoryFilterSelection) {
        // Holds no state of its own; all work is in the static builder.
        return createFilters(reportHistoryFilterSelection);
    }
}
