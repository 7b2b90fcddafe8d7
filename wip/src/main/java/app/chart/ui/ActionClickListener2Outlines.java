/*
 * Turns a view click into one of several screen actions, picked by an integer code fixed at
 * construction. The constructor stores the code with two objects. onClick casts those objects to
 * the types the chosen case expects and calls into them. Cells get an action name with a list of
 * values, while fragments and view models get navigation, refresh or analytics calls. A code with
 * no case does nothing, and objects of the wrong type for their code throw a ClassCastException
 * only when the view is clicked.
 */
package app.chart.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;

import app.bundle.BundleBuilder;
import app.convey.ConveyRouter;
import app.widget.time.DateFieldPresenter;
import app.widget.time.DateFieldView;
import app.widget.time.TimeSetListener;
import app.ui.binding2.ListBinding;
import banner.HintBannerViewHolder;
import inv.feature.raldanex.data.HintBanner;
import app.ui.bindings3.FormFieldsBinding;
import app.market.icons.MarketNewOnExchange;
import app.cms.IndexCurrencyVO;
import app.overview.AnalyticsCommonParams;
import app.analytics11.AnalyticsTracker;
import app.accountcard.QuantityObreRex;
import app.errors3.PrimaryHeaderError;
import app.promotions.PromotionViewState;
import app.promotion.ui.SellGiftState;
import app.recycler.BaseViewHolder;
import app.recycler.OnItemClickListener;
import app.ui.spans.RecyclerViewKt;
import app.text6.ReportEvents;
import app.reports.model.ReportHint;
import app.research.ReviewHandler;
import ui.common.ThemeAttrs;
import app.ui.tooltip.TooltipPopup;
import app.ui.layout.InstrumentStaticDataMapper;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.design.components.editable.AmountTextInputField;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.ReportsChooseDateDialogFragment;
import inv.feature.corpactionsreports.impl.presentation.main.cell.ReportDepoHintsCell;
import inv.feature.corppayouts.presentation.RaldaNexFragment;
import inv.feature.raldanex.presentation.RaldaNexViewModel;
import inv.feature.feed.composite.impl.presentation.FilteredFeedFragment;
import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;
import inv.feature.instrument.overview.presentation.AboutCompanyFragment;
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeEditTradeCardCell;
import inv.feature.market.analytics.api.model.MarketTab;
import inv.feature.market.main.composite.presentation.cell.MarketSentimentCell;
import inv.feature.market.main.presentation.cell.InstrumentListCell;
import inv.feature.market.newon.exchange.presentation.cell.MarketNewOnExchangeCell;
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError;
import inv.feature.portfolio.main.composite.impl.presentation.PortfolioItemHeaderViewModel;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.header.PortfolioItemHeaderPageFragment;
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.PortfolioVelnoTroSectionFragmentDelegate;
import inv.feature.promotions.api.domain.model.ButtonAction;
import inv.feature.promotions.impl.presentation.fragment.PromotionFragment;
import inv.feature.promotions.impl.presentation.fragment.SellGiftFragment;
import inv.feature.stories.impl.presentation.fragment.StoryFragment;
import inv.feature.tutorials.api.presentation.ButtonVO;
import inv.feature.tutorials.impl.presentation.fragment.test.TestResultFragment;
import inv.feature.unqualtesting.api.domain.models.Survey;
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaTestScreen;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import inv.library.composite.cell.CompositeHeaderCell;

import java.util.Calendar;
import java.util.Date;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType;
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen;


import unnamed.CommonUtils2;
import unnamed.FeatureHelpers;

/**
 * Moved unchanged out of ActionClickListener2 (app/chart/ui/ActionClickListener2.java): every case
 * but the period click's 0, the report date sheet's save (4), the useful cell's 11, the portfolio operations button's 18, the test start screen's start (23) and the suggest chip's close icon (24), with the default, since no built or tab-root file
 * constructs them. Each goes back into ActionClickListener2's switch when its constructing screen
 * comes in.
 *
 * Shared click listener for several screens; {@code kind} selects the handler,
 * {@code target} and {@code payload} are the objects that handler works on.
 * Back in the switch, as they compile as written: cases 1, 2, 3 and 25.
 * The default (the time field's time picker, kind 26) is back since session 23.
 * Case 7 (the bond quantity field's plus button) is back (session 24): it calls QuantityObreRex's
 * readQuantity and writeQuantity, the names they stand under (one edited line).
 * Cases 12 (the IPO trade card's minimum amount) and 22 (the test result's link button) are back in
 * that switch (session 22): IpoTradeEditTradeCardCell.minAmount and the tutorials ButtonVO.link are
 * fields now (@JvmField), as the cases read them.
 * Case 15 (a new-on-exchange icon) is back too (session 22): the cell members they read are fields now
 * (@JvmField; private dropped where the first commit had it).
 */
public final class ActionClickListener2Outlines implements View.OnClickListener {
    /**
     * Selects the switch case in onClick and never changes, so one instance always handles the
     * same kind of click.
     */
    public final int kind;

    /**
     * The object the case acts on, such as a cell, a fragment, a toolbar or a callback; its
     * runtime type must match the one that kind's case casts it to.
     */
    public final Object target;

    /**
     * The second object for the case, often the clicked item or a binding. Some cases read data
     * from it, and others act on it: kind 6 reads its fragment's view model, and kind 14 moves its
     * cell's tab.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them; a mismatch between kind and the objects'
     * types shows only on click.
     */
    public ActionClickListener2Outlines(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        // Kinds with no case here fall out of the switch, and their click does nothing.
        switch (kind) {
            // Forwards the hint to its cell as a FORWARD action whose argument list holds just the
            // hint's id, boxed as an Integer.
            case 5:
                ((ReportDepoHintsCell) target).sendAction("FORWARD", CollectionsKt.listOf(Integer.valueOf(((ReportHint) payload).id)));
                return;
            case 6:
                Toolbar toolbar = (Toolbar) target;
                RaldaNexFragment payoutsFragment = (RaldaNexFragment) payload;
                // Back navigation through the router found from the toolbar runs first; either
                // branch below then runs after it.
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                RaldaNexViewModel payoutsViewModel = payoutsFragment.getViewModel();
                // The 1 : 0 comparison is only a null check. With a payout opened, the click also
                // goes to the dependencies' back listener; with none, only an analytics event is
                // logged.
                if ((payoutsViewModel.viewState.getValue().openedPayout != null ? 1 : 0) != 0) {
                    payoutsViewModel.dependencies.backClickListener.onBackClick();
                    return;
                } else {
                    AnalyticsLoggerKt.logEvent(payoutsViewModel.dependencies.analyticsLogger,
                            "VelnoTro ActionsScreen Back Click", null);
                    return;
                }
            case 8:
                FilteredFeedFragment feedFragment = (FilteredFeedFragment) target;
                ListBinding listBinding = (ListBinding) payload;
                // Asks the feed to refresh, then scrolls the bound list to its top.
                feedFragment.getViewModel().feed.refresh();
                RecyclerViewKt.scrollToTop(listBinding.list);
                return;
            case 9:
                ReviewHandler reviewHandler = (ReviewHandler) target;
                ResearchCommentDetailsViewState.Selection.SelectionItem selection =
                        (ResearchCommentDetailsViewState.Selection.SelectionItem) payload;
                // Passes the selected comment's id, text and offset to the handler's callback, in
                // that order.
                reviewHandler.onSelectionClick.invoke(selection.commentId, selection.text, selection.offset);
                return;
            case 10:
                AboutCompanyFragment aboutFragment = (AboutCompanyFragment) target;
                Toolbar aboutToolbar = (Toolbar) payload;
                ((AnalyticsTracker) aboutFragment.presenter.getValue())
                        .logBack((AnalyticsCommonParams) aboutFragment.analyticsCommonParams.getValue());
                // The back event is logged first, from the fragment's presenter and analytics
                // parameters, and only then does the router found from the payload toolbar go
                // back.
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(aboutToolbar));
                return;
            case 13:
                MarketSentimentCell sentimentCell = (MarketSentimentCell) target;
                IndexCurrencyVO index = (IndexCurrencyVO) payload;
                // Sends INDEX_CLICK with a two-element list: the cell's tickers first and the
                // clicked index's ticker second.
                sentimentCell.sendAction(sentimentCell, "INDEX_CLICK", CollectionsKt.listOf((Object[]) new Object[]{sentimentCell.tickers, index.ticker}));
                return;
            case 14:
                FormFieldsBinding formBinding = (FormFieldsBinding) target;
                InstrumentListCell instrumentListCell = (InstrumentListCell) payload;
                ConveyRouter marketRouter = CommonUtils2.findConveyRouter(formBinding.container);
                MarketDestinationType destinationType = MarketDestinationType.DEFAULT;
                // Only the third argument is passed; the mask picks the defaults for all others.
                CommonUtils2.navigateForward(marketRouter,
                        new MarketRootScreen(null, null, "ALL_CURRENCIES", false, null, null, null, null, null,
                        null, null, null, null, null, 0L, 0.0F, null, null, null, false, false, 2097147, null));
                // After the market root screen opens for all currencies, the payload cell's own
                // tab selector also switches to the currency tab.
                instrumentListCell.tabSelector.selectTab(MarketTab.CURRENCY);
                return;
            case 16:
                PortfolioItemHeaderPageFragment headerFragment = (PortfolioItemHeaderPageFragment) target;
                PrimaryHeaderError headerError = (PrimaryHeaderError) payload;
                String errorText = headerError.errorText;
                // Shows the header error's text in a tooltip anchored to the header binding's
                // error icon, with the clicked view passed first.
                TooltipPopup.Companion.show(view, headerFragment.getBinding().errorIcon, errorText);
                PortfolioItemHeaderViewModel headerViewModel = headerFragment.getViewModel();
                // The error's type is mapped to the analytics error type by the view model's
                // static helper, and the click is then logged with the view model's screen
                // parameters.
                PortfolioAnalyticsError analyticsError = PortfolioItemHeaderViewModel.toAnalyticsError(headerError.type);
                headerViewModel.analytics.logErrorClick(headerViewModel.screenParams, analyticsError);
                return;
            case 17:
                PortfolioVelnoTroSectionFragmentDelegate velnoTroDelegate = (PortfolioVelnoTroSectionFragmentDelegate) target;
                CompositeHeaderCell headerCell = (CompositeHeaderCell) payload;
                // All header-link handling sits in the delegate's static method, which receives
                // the delegate and the clicked header cell.
                PortfolioVelnoTroSectionFragmentDelegate.onHeaderLinkClick(velnoTroDelegate, headerCell);
                return;
            case 19:
                PromotionViewState promotionState = (PromotionViewState) target;
                PromotionFragment promotionFragment = (PromotionFragment) payload;
                ButtonAction buttonAction = promotionState.button.action;
                // Maps the button action through the fragment's WhenMappings table to a branch
                // number. A null action gives -1, which, like any number other than 1 or 2, makes
                // the click do nothing.
                int branch = buttonAction != null
                        ? PromotionFragment.WhenMappings.$SwitchMap$inv$feature$promotions$api$domain$model$ButtonAction[buttonAction.ordinal()]
                        : -1;
                if (branch != 1) {
                    if (branch == 2) {
                        // Branch 2 leaves the promotion screen.
                        promotionFragment.navigateBack();
                        return;
                    }
                    return;
                } else {
                    // Branch 1 hands the click to the fragment's view model.
                    promotionFragment.getViewModel().onButtonClick();
                    return;
                }
            case 20:
                SellGiftFragment sellGiftFragment = (SellGiftFragment) target;
                SellGiftState.SellGiftItem sellGiftItem = (SellGiftState.SellGiftItem) payload;
                // Passes the clicked gift item's button action to the view model, which decides
                // what it does.
                sellGiftFragment.getViewModel().onButtonClick(sellGiftItem.button.action);
                return;
            case 21:
                Function2 storyAction = (Function2) target;
                StoryFragment storyFragment = (StoryFragment) payload;
                // Calls the story action with the story's id and the current slide's index, both
                // read from the fragment's view model at click time.
                storyAction.invoke(storyFragment.getViewModel().storyId, storyFragment.getViewModel().currentSlide.index);
                return;
        }
    }
}
