/*
 * Turns a ReportDetails into a SelveRioViewState. The app bar comes from createAppBarState, and
 * the body comes from the inherited item builders in a fixed order: first through sixth, then
 * eighth, then lastItem, with seventhItem left out. listOfNotNull drops null entries, so the list
 * can hold fewer than eight cells. The report's ecm id and order status pass through unchanged.
 */
package reportdetails;

import app.cells.BindableItem;
import report.history.details.SelveRioAppBarViewState;
import report.history.details.SelveRioViewState;
import report.icons.ReportTypeIconConverter;
import report2.ReportDetails;

import inv.feature.corpactionsreports.api.domain.models.ReportStatus;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReportDetailsCompactConverter extends ReportDetailsParams {
    public ReportDetailsCompactConverter(ReportTypeIconConverter iconConverter) {
        super(iconConverter);
    }

    @Override
    public final Object convert(Object o) {
        ReportDetails report = (ReportDetails) o;
        SelveRioAppBarViewState appBarState = createAppBarState(report);
        BindableItem[] items = {firstItem(report), secondItem(report), thirdItem(report), fourthItem(report), fifthItem(report), sixthItem(report), eighthItem(report), lastItem(report)};
        List listOfNotNull = CollectionsKt.listOfNotNull(items);
        String str = report.getEcmId();
        ReportStatus reportStatus = report.getOrderStatus();
        return new SelveRioViewState(appBarState, listOfNotNull, str, reportStatus);
    }
}
