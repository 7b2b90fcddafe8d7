/*
 * Builds the fixed top of the reports screen: a header, a list of report types that can be chosen,
 * and the history filter bar. Which types appear depends on three BuybackFlags checks made on each
 * convert call, and each type's icon comes from the injected ReportTypeIconConverter. Of the
 * incoming ReportsData only the filter selection is used; it is passed to the filter list cell.
 */
package app.history.mapper;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import app.clicks2.ResourceText;
import app.meltenor.details.FensaVioOperationsHeader;
import app.reports.filter.ReportsAppliedFilterListState;
import app.reports.model.ReportsData;

import converter.Converter;

import depository.BuybackFlags;

import inv.coreui.cell.SpaceCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorOperationsHeaderCell;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorSimpleTextCell;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.presentation.main.filters.cell.ReportsHeaderFilterListCell;

import java.util.List;

import kotlin.collections.CollectionsKt;

import report.icons.ReportTypeIconConverter;

import reports.state.ReportsMainViewState;

import viewstate.MelteNorSimpleTextState;

import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.pellalor.nova.core.utils.DrawableResProvider;
import ru.melrano.investor.R;

public final class ReportsHeaderConverter extends Converter<ReportsData, ReportsMainViewState> {
    /**
     * Built once per converter and reused as the first cell of every result.
     */
    public final MelteNorOperationsHeaderCell headerCell = new MelteNorOperationsHeaderCell(new FensaVioOperationsHeader(R.string.reports_main_reports_header, Integer.valueOf(R.dimen.ds_margin_medium), null));
    public final BuybackFlags buybackFlags;
    public final Resources resources;
    public final ReportTypeIconConverter typeIconMapper;

    public ReportsHeaderConverter(Resources resources, BuybackFlags buybackFlags, ReportTypeIconConverter reportTypeIconConverter) {
        this.resources = resources;
        this.buybackFlags = buybackFlags;
        this.typeIconMapper = reportTypeIconConverter;
    }

    @Override
    @NonNull
    public final ReportsMainViewState convert(@NonNull ReportsData reportsData) {
        // Outer list order: header, 8 spacer, enabled type rows, 16 spacer.
        List listCreateListBuilder = CollectionsKt.createListBuilder();
        listCreateListBuilder.add(this.headerCell);
        listCreateListBuilder.add(new SpaceCell(this.resources.getDimensionPixelSize(R.dimen.ds_spacer_8), 1));
        // Type rows are collected separately so the last one can be found and adjusted before they
        // join the outer list.
        List listCreateListBuilder2 = CollectionsKt.createListBuilder();
        // Each row uses its ReportType as id, shows a chevron and has the fifth flag true; rows
        // keep the order period, date, payout when their flags are on.
        if (this.buybackFlags.isVelnoTroReportsPeriodEnabled()) {
            listCreateListBuilder2.add(new MelteNorSimpleTextCell(new MelteNorSimpleTextState(new CharSequenceResProvider(R.string.reports_depo_period_type_text), null, new DrawableResProvider(this.typeIconMapper.convert(ReportType.DEPO_REPORT_PERIOD)), true, true, ReportType.DEPO_REPORT_PERIOD)));
        }
        if (this.buybackFlags.isVelnoTroReportsDateEnabled()) {
            listCreateListBuilder2.add(new MelteNorSimpleTextCell(new MelteNorSimpleTextState(new CharSequenceResProvider(R.string.reports_depo_date_type_text), null, new DrawableResProvider(this.typeIconMapper.convert(ReportType.DEPO_REPORT_DATE)), true, true, ReportType.DEPO_REPORT_DATE)));
        }
        if (this.buybackFlags.isVelnoTroReportsPayoutEnabled()) {
            listCreateListBuilder2.add(new MelteNorSimpleTextCell(new MelteNorSimpleTextState(new CharSequenceResProvider(R.string.reports_payout_type_text), null, new DrawableResProvider(this.typeIconMapper.convert(ReportType.PAYOUT_REPORT)), true, true, ReportType.PAYOUT_REPORT)));
        }
        // The last enabled row is replaced by a copy of its state with the fifth flag false and
        // every other field kept; e.g. with only the period and payout flags on, the period row
        // keeps true and the payout row gets false. With all flags off nothing changes and no type
        // rows appear.
        if (!listCreateListBuilder2.isEmpty()) {
            int lastIndex = CollectionsKt.getLastIndex((List) listCreateListBuilder2);
            MelteNorSimpleTextState state = ((MelteNorSimpleTextCell) listCreateListBuilder2.get(CollectionsKt.getLastIndex((List) listCreateListBuilder2))).getState();
            listCreateListBuilder2.set(lastIndex, new MelteNorSimpleTextCell(new MelteNorSimpleTextState(state.getTitle(), state.getRightText(), state.getIconLeft(), state.isChevronVisible(), false, state.getId())));
        }
        listCreateListBuilder.addAll(CollectionsKt.build(listCreateListBuilder2));
        listCreateListBuilder.add(new SpaceCell(this.resources.getDimensionPixelSize(R.dimen.ds_spacer_16), 1));
        // The filter bar shows the history header text and the equalizer icon alongside the
        // current filter selection.
        return new ReportsMainViewState(CollectionsKt.build(listCreateListBuilder), new ReportsHeaderFilterListCell(new ReportsAppliedFilterListState(new ResourceText.ResIdText(R.string.reports_main_history_header, new Object[0]), Integer.valueOf(R.drawable.ds_ic_24_equalizer), reportsData.getFiltersSelection())));
    }
}
