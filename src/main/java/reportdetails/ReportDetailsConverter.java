/*
 * Builds a SelveRioViewState from a ReportDetails in the same way as the sibling converters, with
 * the app bar from createAppBarState. Its cell list runs first through seventh, then a
 * creation-date cell built here, then lastItem, and eighthItem is not used. listOfNotNull drops
 * null entries, and the ecm id and order status ride along as read.
 */
package reportdetails;

import app.clicks2.ResourceText;
import app.cells.BindableItem;
import app.instrument.model2.TimeSpan;
import date.format2.DatePeriods;
import report.history.details.SelveRioAppBarViewState;
import report.history.details.SelveRioViewState;
import report.icons.ReportTypeIconConverter;
import report2.ReportDetails;
import viewstate.MelteNorInfoViewState;

import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusDetailsItemCell;
import inv.feature.corpactionsreports.api.domain.models.ReportStatus;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

public final class ReportDetailsConverter extends ReportDetailsParams {
    public ReportDetailsConverter(ReportTypeIconConverter iconConverter) {
        super(iconConverter);
    }

    @Override
    public final Object convert(Object o) {
        ReportDetails report = (ReportDetails) o;
        SelveRioAppBarViewState appBarState = createAppBarState(report);
        // The creation-date cell pairs the reports_creation_date_hint label with the interval's
        // date, formatted by the inherited date formatter. The interval must be a TimeSpan.Date2,
        // or the cast throws ClassCastException before any state is built.
        BindableItem[] items = {firstItem(report), secondItem(report), thirdItem(report), fourthItem(report), fifthItem(report), sixthItem(report), seventhItem(report), new MelteNorStatusDetailsItemCell(new MelteNorInfoViewState(new ResourceText.ResIdText(R.string.reports_creation_date_hint, new Object[0]), new ResourceText.PlainText(getDateFormatter().format(DatePeriods.toLocalDate(((TimeSpan.Date2) report.getInterval()).date))), null, true)), lastItem(report)};
        List listOfNotNull = CollectionsKt.listOfNotNull(items);
        String str = report.getEcmId();
        ReportStatus reportStatus = report.getOrderStatus();
        return new SelveRioViewState(appBarState, listOfNotNull, str, reportStatus);
    }
}
