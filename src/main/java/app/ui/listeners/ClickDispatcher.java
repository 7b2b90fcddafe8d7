/*
 * Routes view clicks to one of several handlers chosen by the integer type given at construction,
 * casting target and argument to what that handler expects. One listener class thus serves the
 * report period picker, stop-loss history rows, account cells, instrument cards and portfolio
 * account items. Any type not matched by a case falls to the portfolio handler, and a type paired
 * with objects of the wrong classes fails with ClassCastException at click time.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;
import androidx.core.os.BundleKt;
import app.text6.ReportEvents;
import app.ui.layout.ReportsChoosePeriodBinding;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod;
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.ReportsChoosePeriodFragment;
import kotlin.TuplesKt;
import ru.melrano.investor.R;
import unnamed.CommonUtils2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import accountstate.ActiveAccountViewState;
import accountstate.PortfolioItemHolder;
import app.instrument4.InstrumentDetail;
import app.stoploss.InstrumentStopLossState;
import app.stoploss.ui.StoplossHistoryHolder;
import instrument.card.InstrumentCardHolder;
import app.welvelio.state.WelveLioItemViewState;
import inv.feature.melmero.impl.presentation.cells.account.AccountCell;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 2, 5, 11 and 15 selects the default
     * branch.
     */
    public final int type;
    /**
     * The runtime types of target and argument must match the chosen branch's casts; for example,
     * type 15 needs an InstrumentCardHolder target and a WelveLioItemViewState argument.
     */
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        Object targetValue = this.target;
        Object argValue = this.argument;
        switch (this.type) {
            // cases 0 to 14 but 2, 5 and 11 wait in wip/src/main/java/app/ui/listeners/ClickDispatcherOutlines.java
            case 2:
                // Type 2: the target is the period picker's binding and the argument its fragment.
                ReportsChoosePeriodBinding layoutReportsChoosePeriod = (ReportsChoosePeriodBinding) targetValue;
                ReportsChoosePeriodFragment reportsChoosePeriodFragment = (ReportsChoosePeriodFragment) argValue;
                // Both dates are read as nullable boxed values; a missing end date sends the click
                // down the warning path.
                Number firstInRangeSelectedDay = layoutReportsChoosePeriod.calendarPicker.getLastSelectedStartDate();
                Long lastInRangeSelectedDay = layoutReportsChoosePeriod.calendarPicker.getLastSelectedEndDate();
                if (lastInRangeSelectedDay != null) {
                    ReportType reportType = reportsChoosePeriodFragment.getPeriodParams().reportType;
                    // The save-clicked event is sent only when the period params carry a report
                    // type; the save proceeds either way.
                    if (reportType != null) {
                        ReportEvents eventSaver = (ReportEvents) reportsChoosePeriodFragment.injectedService.getValue();
                        eventSaver.periodSaveClicked(reportType);
                    }
                    // An end date without a start date throws here, after the save-clicked event
                    // has already been sent.
                    if (firstInRangeSelectedDay == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // The bundle carries the DatePeriod under "date_period_request_key", the same
                    // string that is passed with it to setFragmentResult.
                    Bundle bundle = BundleKt.bundleOf(TuplesKt.to("date_period_request_key", new DatePeriod(firstInRangeSelectedDay.longValue(), lastInRangeSelectedDay.longValue())));
                    reportsChoosePeriodFragment.getParentFragmentManager().setFragmentResult("date_period_request_key", bundle);
                    // The result is set before navigating back.
                    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(reportsChoosePeriodFragment));
                } else {
                    // With no end date the user stays on the screen: a save-error event is sent if
                    // a report type is set, then a warning snackbar shows the period warning text.
                    ReportType reportType2 = reportsChoosePeriodFragment.getPeriodParams().reportType;
                    if (reportType2 != null) {
                        ReportEvents eventSaver2 = (ReportEvents) reportsChoosePeriodFragment.injectedService.getValue();
                        eventSaver2.periodSaveError(reportType2);
                    }
                    CommonUtils2.makeWarningSnackbar(reportsChoosePeriodFragment.requireContext(), reportsChoosePeriodFragment.getBinding().getRoot(), reportsChoosePeriodFragment.getResources().getString(R.string.reports_choose_period_warning), reportsChoosePeriodFragment.getBinding().anchorView, 0, 9).show();
                }
                break;
            case 5:
                StoplossHistoryHolder historyHolder = (StoplossHistoryHolder) targetValue;
                InstrumentStopLossState stoplossItem = (InstrumentStopLossState) argValue;
                // Type 5: the click passes the stop-loss item's detail to the holder's callback; a
                // null callback makes the click do nothing.
                Function1<InstrumentDetail, Unit> onOrderClick = historyHolder.onOrderClick;
                if (onOrderClick != null) {
                    onOrderClick.invoke(stoplossItem.getDetail());
                }
                break;
            case 11:
                AccountCell accountCell = (AccountCell) targetValue;
                String str = (String) argValue;
                // Type 11: the string argument goes to the cell's plus callback, if one is set.
                Function1<String, Unit> onPlusClick = accountCell.onPlusClick;
                if (onPlusClick != null) {
                    onPlusClick.invoke(str);
                    break;
                }
                break;
            case 15:
                InstrumentCardHolder instrumentCardVIewHolder = (InstrumentCardHolder) targetValue;
                WelveLioItemViewState ideaItem = (WelveLioItemViewState) argValue;
                // Type 15 calls onItemClick directly with the item state.
                instrumentCardVIewHolder.onItemClick.invoke(ideaItem);
                break;
            default:
                // Default branch: the roles are swapped compared with the other branches, so the
                // state is the target and the holder is the argument.
                ActiveAccountViewState accountViewState = (ActiveAccountViewState) targetValue;
                Function1<ActiveAccountViewState, Unit> onAccountClick = ((PortfolioItemHolder) argValue).onClick;
                if (onAccountClick != null) {
                    onAccountClick.invoke(accountViewState);
                    break;
                }
                break;
        }
    }
}
