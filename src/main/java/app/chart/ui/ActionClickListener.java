/*
 * Dispatches clicks from many unrelated views through one View.OnClickListener type. A creator
 * picks an integer action code and supplies a target and an argument, and onClick casts both to
 * the types that code expects, then runs the matching branch. The branches forward values to
 * callbacks, open dialogs, screens or a browser link, show a tooltip, or move the candle size
 * selection in CandleSizeAdapter. Any code without its own case falls to the default branch, which
 * treats the pair as a market depth row. No state is shared between instances: everything a branch
 * needs comes from the two captured objects and the clicked view.
 */
package app.chart.ui;

import banner.InstrumentSummaryHolder;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailRisksTextCell;
import ru.pellalor.nova.components.editable.AgreementCheckableField;
import android.view.View;
import app.text6.ReportEvents;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.presentation.ReportsChoosePeriodScreen;
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.BaseReportsChoosePeriodDialog;
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models.ChoosePeriodParams;
import navstate.NavStateStore;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

import inv.feature.corpactionsreports.impl.presentation.ReportsChooseMonthYearDialog;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.ReportsChooseDateDialogFragment;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseMonthYearParams;
import ru.pellalor.nova.components.calendar.DesignHorizontalCalendarField;
import unnamed.CommonUtils2;

import app.market4.MarketDepthViewHolder;
import depth.state.MarketDepthItem;
import android.view.ViewGroup;

import app.recycler.BaseViewHolder;
import app.recycler.OnItemClickListener;
import app.ui.tooltip.TooltipPopup;

import inv.achart.period.ChartPeriodView;

import inv.design.components.editable.AmountTextInputField;
import inv.feature.auth.main.presentation.view.NumericKeyboardButton;

import kotlin.jvm.functions.Function1;
import solrinix.SuggestChipItem;
import solrinix.SuggestChipListener;
import solrinix.SuggestChipViewHolder;
import inv.feature.stories.impl.presentation.fragment.StoryFragment;
import inv.feature.market.search.api.domain.model.RecentlyWatched;
import inv.feature.market.search.impl.presentation.cell.RecentlyWatchedCell;
import app.selection.disclaimer.SelectionInstrumentActionViewState;
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SelectionInstrumentButtonAdapter;
import inv.coreui.alert.DesignOldRichAlertData;
import inv.coreui.alert.DesignOldRichAlertDialogFragment;

/**
 * Shared click listener; {@code action} selects which handler runs with the captured target and argument.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; codes without a case fall to the default branch, so an unknown
     * code is not rejected here.
     */
    public final int action;
    /**
     * Its concrete type depends on action; a mismatched pair fails with ClassCastException only
     * when the view is clicked, not at construction.
     */
    public final Object target;
    public final Object argument;

    /**
     * Stores the three values without checking that the target and argument match the action.
     */
    public ActionClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override public void onClick(View view) {
        switch (action) {
            case 2: {
                DesignOldRichAlertDialogFragment.onButtonClicked((DesignOldRichAlertData.Buttons) target, (DesignOldRichAlertDialogFragment) argument, view); break;
            }
            case 5: {
                // The holder may have no bound item, so the callback only runs when getItem
                // returns non-null.
                BaseViewHolder holder = (InstrumentSummaryHolder) target;
                Function1 onItemClick = (Function1) argument;
                Object item = holder.getItem();
                if (item != null) {
                    onItemClick.invoke(item);
                }
                break;
            }
            case 6: {
                BaseReportsChoosePeriodDialog dialog = (BaseReportsChoosePeriodDialog) target;
                DesignSimpleTextField field = (DesignSimpleTextField) argument;
                // Only CREATION mode logs the click with the report type. Navigation happens
                // in every mode.
                if (dialog.getParams().getChooseMode() == ChoosePeriodParams.ChooseMode.CREATION) {
                    ReportEvents viewModel = (ReportEvents) dialog.lazyService.getValue();
                    ReportType reportType = dialog.getParams().reportType;
                    // The null check runs before navigation, so in CREATION mode a missing report
                    // type throws and the period screen is never opened.
                    if (reportType == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    viewModel.choosePeriodClicked(reportType);
                }
                // The router is looked up from the clicked field's view, and the new screen gets
                // the dialog's own params unchanged.
                NavStateStore navigator = CommonUtils2.findConveyRouter(field);
                ChoosePeriodParams params = dialog.getParams();
                CommonUtils2.navigateForward(navigator, new ReportsChoosePeriodScreen(params));
                break;
            }
            case 9: {
                SelectionInstrumentButtonAdapter.ButtonViewHolder holder = (SelectionInstrumentButtonAdapter.ButtonViewHolder) target;
                SelectionInstrumentActionViewState state = (SelectionInstrumentActionViewState) argument;
                holder.onButtonClick.invoke(state);
                break;
            }
            case 11: {
                // The browser is opened with the checkable field's context and the link text taken
                // from the cell.
                View checkableField = (AgreementCheckableField) target;
                IpoDetailRisksTextCell cell = (IpoDetailRisksTextCell) argument;
                FragmentExtenstionsKt.openInBrowser(checkableField.getContext(), cell.getLinkText());
                break;
            }
            case 14: {
                RecentlyWatchedCell cell = (RecentlyWatchedCell) target;
                RecentlyWatched watched = (RecentlyWatched) argument;
                cell.onItemClick.invoke(watched);
                break;
            }
            case 18: {
                SuggestChipViewHolder holder = (SuggestChipViewHolder) target;
                SuggestChipListener listener = (SuggestChipListener) argument;
                // Both the bound item and the listener are checked, so a tap before binding or
                // without a listener is ignored.
                SuggestChipItem item = holder.boundItem;
                if (item != null && listener != null) {
                    listener.onChipSelected(item);
                }
                break;
            }
            case 0: {
                CandleSizeAdapter.CandleSizeViewHolder holder = (CandleSizeAdapter.CandleSizeViewHolder) target;
                CandleSizeAdapter adapter = (CandleSizeAdapter) argument;
                // The view here is the label, whose selected flag onBindViewHolder sets for the
                // current index, so tapping the size that is already chosen does nothing.
                if (!view.isSelected()) {
                    int adapterPosition = holder.getBindingAdapterPosition();
                    // A position of -1 (RecyclerView.NO_POSITION) means the holder is not bound to
                    // an adapter position, so the tap is dropped.
                    if (adapterPosition != -1) {
                        int prev = adapter.selectedIndex;
                        // The index is updated before the notifications so the rebinds read the
                        // new value. Example: selectedIndex 2 and a tap on row 4 sets it to 4,
                        // reports sizes[4], then rebinds row 2 as unselected and row 4 as
                        // selected.
                        adapter.selectedIndex = adapterPosition;
                        ChartPeriodView.CandleSize size = ChartPeriodView.CandleSize.sizes[adapterPosition];
                        adapter.onSizeSelected.invoke(size);
                        adapter.notifyItemChanged(prev);
                        adapter.notifyItemChanged(adapterPosition);
                    }
                }
                break;
            }
            case 1: {
                OnItemClickListener listener = (OnItemClickListener) target;
                BaseViewHolder holder = (BaseViewHolder) argument;
                View itemView = holder.itemView;
                Object item = holder.getItem();
                if (item != null) {
                    listener.onItemClick(itemView, item);
                }
                break;
            }
            case 3: {
                AmountTextInputField field = (AmountTextInputField) target;
                // The argument is a string resource id, resolved to text through the field's
                // context.
                Integer hintRes = (Integer) argument;
                ViewGroup rootView = (ViewGroup) field.getRootView();
                CharSequence text = field.getContext().getText(hintRes);
                // Shows the hint as a tooltip over the root view
                TooltipPopup.TooltipFactory.show(field.tooltipAnchor, rootView, text);
                break;
            }
            case 4: {
                Function1 onDigitClick = (Function1) target;
                NumericKeyboardButton button = (NumericKeyboardButton) argument;
                // Only the button's digit value is passed to the callback, not the button.
                onDigitClick.invoke(button.getDigitValue());
                break;
            }
            case 7: {
                DesignHorizontalCalendarField calendarField = (DesignHorizontalCalendarField) target;
                ReportsChooseDateDialogFragment fragment = (ReportsChooseDateDialogFragment) argument;
                // The month-year dialog starts from the month and year the calendar currently
                // shows, plus the first enabled day from this fragment's params.
                int currentMonth = calendarField.getCurrentMonth();
                int currentYear = calendarField.getCurrentYear();
                long id = fragment.getParams().getFirstEnableDay();
                ChooseMonthYearParams params = new ChooseMonthYearParams(id, currentMonth, currentYear);
                CommonUtils2.showDialog(CommonUtils2.findConveyRouter(calendarField), new ReportsChooseMonthYearDialog(params));
                // The date dialog is dismissed only after the month-year dialog has been requested
                // through the router found from the calendar field.
                fragment.dismiss();
                break;
            }
            default: {
                MarketDepthViewHolder holder = (MarketDepthViewHolder) target;
                MarketDepthItem item = (MarketDepthItem) argument;
                // The holder receives the price of the tapped depth row and whether it is in percent.
                holder.onAmountClick.invoke(item.getPrice(), item.getPriceInPercent());
                break;
            }
        }
    }
}
