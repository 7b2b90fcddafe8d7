/*
 * Runs one of several screen actions for a click, chosen by the integer kind fixed at
 * construction, after casting the stored target and payload to the types that branch expects. Each
 * branch reads or changes state held by those two objects, such as an adapter's selected index, a
 * text field's value or a fragment's router, and then returns, so one click runs exactly one
 * action. Any kind without a matching case, including every value the switch does not list, opens
 * a 24-hour time picker seeded from a date presenter. The casts trust the creator to pair kind
 * with matching objects; a mismatch throws ClassCastException when the click arrives, not when the
 * listener is built.
 */
package app.chart.ui;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import app.widget.time.DateFieldPresenter;
import app.widget.time.DateFieldView;
import app.widget.time.TimeSetListener;
import ui.common.ThemeAttrs;
import java.util.Calendar;
import java.util.Date;

import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaTestScreen;
import inv.feature.unqualtesting.api.domain.models.Survey;
import android.os.Bundle;
import android.view.View;

import app.agreement.vo.AgreementEvent;
import androidx.core.os.BundleKt;

import app.currency3.UiHelpers;
import app.text6.ReportEvents;
import app.ui.layout.ReportsChooseDateBinding;

import databinding.IpoDetailUsefulHolder;

import inv.achart.period.ChartPeriodView;
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailUsefulCell;

import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.ReportsChooseDateDialogFragment;

import inv.feature.nontrade.api.presentation.navigation.AccountsOperationsDialogRedesignedScreen;
import inv.feature.portfolio.main.presentation.PortfolioFragment;

import kotlin.TuplesKt;

import navstate.NavStateStore;

import ru.melrano.investor.R;

import share.app.navigation.TutorialsScreen;

import solrinix.SuggestChipItem;
import solrinix.SuggestChipListener;
import solrinix.SuggestChipViewHolder;

import unnamed.CommonUtils2;
import unnamed.WarningSnackbarKt;
import android.widget.PopupWindow;
import banner.HintBannerViewHolder;
import inv.feature.raldanex.data.HintBanner;
import app.recycler.BaseViewHolder;
import app.recycler.OnItemClickListener;
import app.ui.tooltip.TooltipPopup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import app.accountcard.QuantityObreRex;
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.design.components.editable.AmountTextInputField;
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeEditTradeCardCell;
import inv.feature.tutorials.api.presentation.ButtonVO;
import inv.feature.tutorials.impl.presentation.fragment.test.TestResultFragment;
import app.market.icons.MarketNewOnExchange;
import inv.feature.market.newon.exchange.presentation.cell.MarketNewOnExchangeCell;

/**
 * Shared click listener for several screens; {@code kind} selects the handler,
 * {@code target} and {@code payload} are the objects that handler works on.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 25 falls through to the time picker in
     * the default branch. Cases 0, 1, 2, 3, 4 (the report date sheet's save), 7 (the bond quantity field's plus button), 11, 12, 15, 18, 22, 23 (the test start screen's start), 24 and 25 are here; the others and the default wait, unchanged, in
     * wip/src/main/java/app/chart/ui/ActionClickListener2Outlines.java.
     */
    public final int kind;

    /**
     * First object the chosen branch works on; its required type depends on kind, for example the
     * period view holder for kind 0 or the owning fragment for kinds 18, 22 and 23.
     */
    public final Object target;

    /**
     * Second object the branch works on; for kind 0 it is the adapter that owns the holder, and
     * for kinds 24 and 25 it may be null, which those branches check before use.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them, so a wrong pairing of kind and objects only
     * shows up inside onClick.
     */
    public ActionClickListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            // The listener is called only when the holder currently has a bound item; a null item
            // turns the click into a no-op.
            case 1:
                OnItemClickListener clickListener = (OnItemClickListener) target;
                BaseViewHolder itemHolder = (BaseViewHolder) payload;
                View itemView = itemHolder.itemView;
                Object item = itemHolder.getItem();
                if (item != null) {
                    clickListener.onItemClick(itemView, item);
                }
                return;
            case 2:
                TooltipPopup tooltip = (TooltipPopup) target;
                Function0 dismissAction = (Function0) payload;
                // The popup is dismissed before the callback runs, so the callback always sees the
                // tooltip already closed.
                PopupWindow popupWindow = tooltip.popup;
                popupWindow.dismiss();
                dismissAction.invoke();
                return;
            case 3:
                HintBannerViewHolder bannerHolder = (HintBannerViewHolder) target;
                Function1 bannerAction = (Function1) payload;
                // A holder with no bound banner skips the callback entirely.
                HintBanner banner = (HintBanner) bannerHolder.getItem();
                if (banner != null) {
                    bannerAction.invoke(banner);
                }
                return;
            case 23:
                WelsaRiaStartFragment startFragment = (WelsaRiaStartFragment) target;
                Survey survey = (Survey) payload;
                // Tracks the start click first, then pushes a test screen built from the survey
                // code and extra title plus the start screen's home id, nav screen and screen
                // type, using the router found among the fragment's parents.
                startFragment.getRouter().trackStartTestStartClick();
                NavStateStore testingRouter = CommonUtils2.findConveyRouterInParents(startFragment);
                WelsaRiaTestScreen testScreen = new WelsaRiaTestScreen(survey.getCode(), survey.getAdditionalTitle(),
                        startFragment.getScreen().getHomeScreenId(), startFragment.getScreen().getNavScreen(), startFragment.getScreen().getScreenType());
                CommonUtils2.navigateForward(testingRouter, testScreen);
                return;
            case 24:
                SuggestChipViewHolder chipHolder = (SuggestChipViewHolder) target;
                SuggestChipListener suggestChipListener = (SuggestChipListener) payload;
                SuggestChipItem currentItem = chipHolder.boundItem;
                // Either a holder without a bound chip or a missing listener makes the close click
                // do nothing.
                if (currentItem != null && suggestChipListener != null) {
                    suggestChipListener.onChipCloseClicked(currentItem);
                    return;
                }
                return;
            case 0:
                ChartPeriodAdapter.PeriodViewHolder holder = (ChartPeriodAdapter.PeriodViewHolder) target;
                ChartPeriodAdapter adapter = (ChartPeriodAdapter) payload;
                // A click on the label that is already selected is ignored, so re-selecting the
                // current period never fires the callback again.
                if (!view.isSelected()) {
                    int position = holder.getBindingAdapterPosition();
                    // -1 is RecyclerView's NO_POSITION, returned while the holder has no adapter
                    // position; using it to index periods would throw.
                    if (position != -1) {
                        int oldIndex = adapter.selectedIndex;
                        // The index changes before both notifications so that rebinding reads the
                        // new value: moving from 2 to 4 rebinds row 2 as unselected and row 4 as
                        // selected.
                        adapter.selectedIndex = position;
                        ChartPeriodView.ChartPeriod period = adapter.periods[position];
                        // The callback receives the newly chosen period before the rows are
                        // redrawn.
                        adapter.onPeriodSelected.invoke(period);
                        adapter.notifyItemChanged(oldIndex);
                        adapter.notifyItemChanged(position);
                    }
                }
                return;
            case 7:
                DesignTextInputBaseField quantityField = (DesignTextInputBaseField) payload;
                // Reads the field's current quantity, adds one and writes the result back into the
                // same field, so each click raises it by exactly one.
                QuantityObreRex.writeQuantity(quantityField, QuantityObreRex.readQuantity(quantityField) + 1L);
                return;
            case 11:
                IpoDetailUsefulCell usefulCell = (IpoDetailUsefulCell) target;
                IpoDetailUsefulHolder itemBinding = (IpoDetailUsefulHolder) payload;
                int leftIndex = usefulCell.getLeftIndex();
                View root = itemBinding.getRoot();
                // Builds a FAQ tutorial screen from the cell's left index and opens it with the
                // router found from the item's root view.
                TutorialsScreen.FaqScreen faqScreen = new TutorialsScreen.FaqScreen(13, leftIndex, -1);
                UiHelpers.openTutorialScreen(CommonUtils2.findConveyRouter(root), faqScreen);
                return;
            case 12:
                AmountTextInputField amountField = (AmountTextInputField) target;
                IpoTradeEditTradeCardCell tradeCardCell = (IpoTradeEditTradeCardCell) payload;
                // Fills the amount field with the cell's minimum amount, replacing whatever text
                // was there.
                amountField.setValueText(tradeCardCell.minAmount);
                return;
            case 15:
                MarketNewOnExchangeCell newOnExchangeCell = (MarketNewOnExchangeCell) target;
                MarketNewOnExchange newOnExchange = (MarketNewOnExchange) payload;
                // Hands the item's type to the cell's click callback rather than the item itself.
                newOnExchangeCell.onItemClick.invoke(newOnExchange.type);
                return;
            case 4:
                ReportsChooseDateBinding dateBinding = (ReportsChooseDateBinding) target;
                ReportsChooseDateDialogFragment dateFragment = (ReportsChooseDateDialogFragment) payload;
                // A null selected day means no day was picked; that path logs a save error and
                // shows a warning instead of closing the sheet.
                Long selectedDay = dateBinding.calendarPicker.getSelectedDay();
                if (selectedDay != null) {
                    // The analytics event fires only when the report type is known; a null type
                    // skips the event but the save still goes ahead.
                    ReportType reportType = dateFragment.getParams().reportType;
                    if (reportType != null) {
                        ((ReportEvents) dateFragment.injected.getValue()).periodSaveClicked(reportType);
                    }
                    // The same key names both the bundle entry and the fragment result, so a
                    // listener registered for that key on the parent fragment manager receives the
                    // day value; the result is set before navigating back.
                    Bundle bundle = BundleKt.bundleOf(TuplesKt.to("date_request_key", selectedDay));
                    dateFragment.getParentFragmentManager().setFragmentResult("date_request_key", bundle);
                    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(dateFragment));
                    return;
                }
                ReportType errorReportType = dateFragment.getParams().reportType;
                if (errorReportType != null) {
                    ((ReportEvents) dateFragment.injected.getValue()).periodSaveError(errorReportType);
                }
                // The warning text comes from resources and is shown over the sheet's root, with
                // the buttons container passed along, while the sheet stays open for another try.
                WarningSnackbarKt.showWarningSnackbar(dateFragment.requireContext(), dateFragment.getBinding().getRoot(),
                        dateFragment.getResources().getString(R.string.reports_choose_date_warning),
                        dateFragment.getBinding().buttonsContainer).show();
                return;
            case 18:
                PortfolioFragment portfolioFragment = (PortfolioFragment) target;
                AgreementEvent.Balance balanceOverview = (AgreementEvent.Balance) payload;
                // Logs the period picker event, then opens the account operations dialog for the
                // balance's account number through the router found among the fragment's parents.
                portfolioFragment.getAnalytics().onPeriodPickerOpened();
                NavStateStore portfolioRouter = CommonUtils2.findConveyRouterInParents(portfolioFragment);
                String accountNumber = balanceOverview.getInfo().getNumber();
                CommonUtils2.showDialog(portfolioRouter, new AccountsOperationsDialogRedesignedScreen(accountNumber, true, true));
                return;
            case 22:
                TestResultFragment testResultFragment = (TestResultFragment) target;
                ButtonVO buttonVO = (ButtonVO) payload;
                String link = buttonVO.link;
                // Navigation goes back first and the button's link is opened afterwards through
                // the fragment.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(testResultFragment));
                FragmentExtenstionsKt.openUrlSafely(testResultFragment, link);
                return;
            case 25:
                DesignTextInputBaseField textField = (DesignTextInputBaseField) target;
                View.OnClickListener delegateOnClickListener = (View.OnClickListener) payload;
                // The value text provider is cleared on every click, even when there is no
                // delegate to forward the click to.
                textField.setValueTextProvider(null);
                if (delegateOnClickListener != null) {
                    delegateOnClickListener.onClick(view);
                    return;
                }
                return;
            default:
                DateFieldView dateFieldView = (DateFieldView) target;
                DateFieldPresenter datePresenter = (DateFieldPresenter) payload;
                // Hides the keyboard for the clicked view's window so it does not cover the picker
                // dialog.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Starts from the current time; when the presenter holds a date, its hour and
                // minute are used instead.
                Calendar calendar = Calendar.getInstance();
                Date value = datePresenter.value.get();
                if (value != null) {
                    calendar.setTime(value);
                }
                // The dialog is built on the holder view's context, while the theme attribute is
                // resolved against the clicked view's context.
                Context context = dateFieldView.holder.getView().getContext();
                int themeResId = ThemeAttrs.resolveThemeResId(R.attr.ds_datePickerDialogThemeSpinner, view.getContext());
                TimeSetListener timeSetListener = dateFieldView.listener;
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the picker
                // opens at a 0 to 23 hour, matching the 24-hour flag passed below.
                int hour = calendar.get(11);
                int minute = calendar.get(12);
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, themeResId, timeSetListener, hour, minute, true);
                // Feature 1 is Window.FEATURE_NO_TITLE, requested before show so the picker has no
                // title bar.
                timePickerDialog.requestWindowFeature(1);
                timePickerDialog.show();
                return;
        }
    }
}
