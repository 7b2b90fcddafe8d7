/*
 * Runs the click behaviour of one of many screens, cells and holders, chosen by an integer action
 * code. onClick casts the untyped target to the class that the code belongs to, then invokes a
 * stored callback, records analytics, resets view-model state or navigates. The caller must pair
 * each code with a target of the matching class: every branch casts without a check, so a mismatch
 * throws ClassCastException. Any code without its own case falls to the default branch, which
 * treats the target as a SoldGiftStatusFragment. Only the filter cell's case reads the view
 * argument.
 */
package listeners2;

import android.view.View;
import app.analytics.tracker.WelveLioAnalyticsTracker;
import app.cells.BindableItem;
import app.currency3.UiHelpers;
import app.events3.ButtonState;
import app.funds.analytics.AnalyticsEventHub;
import app.invest.disclaimer.WelveLioDetailViewState;
import app.carousel.CarouselEventHandler;
import gift.SoldGiftAnalytics;
import hint.HintViewHolder;
import logging.Logger2;
import market.currency.MarketCurrencyViewState;
import market.holder.BaseMoneyHolder;
import portfolio.connection.ActionCallback;
import research.review.ui.CommentSelectionHolder;
import inv.feature.history.api.presentation.navigation.ProxyHistoryScreen;
import inv.feature.infoservice.common.presentation.dialog.DifficultInstrumentDialog;
import inv.feature.infoservice.elrano.instrument.presentation.cell.IndicatorValueCell;
import inv.feature.infoservice.finindicators.instrument.presentation.model.RalveRelInfo;
import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;
import inv.feature.instrument.coupons.presentation.view.CouponsCalendarView;
import inv.feature.instrument.history.presentation.view.InstrumentStoplossHintDialog;
import inv.feature.instrument.news.presentation.cell.InstrumentNewsLoadingErrorCell;
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaBannerCell;
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaAccountSectionFragmentDelegate;
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaErrorResultFragment;
import inv.feature.market.main.composite.presentation.cell.InstrumentCarouselCell;
import inv.feature.briritia.api.presentation.model.BririTiaOperationType;
import inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialogRedesigned;
import inv.feature.nontrade.impl.presentation.fragment.transferresult.TransferResultFragment;
import inv.feature.notification.feed.api.presentation.navigation.CyvoNiaScreen;
import inv.feature.notification.feed.impl.presentation.cell.OptionCell;
import inv.feature.notification.feed.impl.presentation.cell.filter.FilterCheckedCell;
import inv.feature.notification.feed.impl.presentation.fragment.NoInternetFragment;
import inv.feature.portfolio.main.composite.impl.presentation.PortfolioCompositePrimaryViewModel;
import inv.feature.portfolio.main.composite.impl.presentation.ViewState;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment;
import inv.feature.portfolio.main.presentation.PortfolioFragment;
import inv.feature.portfolio.payouts.presentation.cell.AllPaymentsCell;
import inv.network.apollo.type.Tariff;
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileFragmentNew;
import inv.feature.profile.impl.presentation.fragment.ProfileTariffInfoFragment;
import inv.feature.profile.impl.presentation.navigation.ProfileChooseAvatarDialogScreen;
import inv.feature.profile.impl.presentation.navigation.ProfileTariffInfoScreen;
import inv.feature.promotions.api.presentation.cell.ItemMoveToProgressButtonCell;
import inv.feature.promotions.impl.presentation.fragment.PromotionFragment;
import inv.feature.promotions.impl.presentation.fragment.SoldGiftStatusFragment;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import inv.network.entity.enums.TransactionType;
import inv.util.instruments.MarketType;
import indicators.IndicatorValueViewState;
import instrument.view.InstrumentViewState;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import navstate.ConveyRouter;
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType;
import ru.melrano.sberinvestor.market.presentation.TradeItem;
import unnamed.CommonUtils2;

/**
 * Moved unchanged out of ActionClickListener (listeners2/ActionClickListener.java): every case of
 * its onClick switch but the profile screen's avatar edit button (actionType 25), with the default
 * branch, since their targets are screens and cells still waiting outside the build. They go back
 * into that switch when their screens join the build. The portfolio's history button (21) is back,
 * its tracking, router and screen calls pointed at onScreenStopped (the tracker's "Portfolio History
 * Click"), findConveyRouterInParents and ProxyHistoryScreen's all-defaults constructor.
 * Cases 6 (the stoploss hint's dismiss) and 16 (the transfer result's stack) are back too (session 23),
 * and so are 0, 10, 19 and 24 (closing, back and replace): CommonUtils2 gives findRouter, exit and
 * replaceScreen, the names they call, for findConveyRouterInParents, goBack and replaceScreens.
 * Cases 5, 7, 15, 17 and 22 are back too (session 23): the callbacks they read are fields now
 * (@JvmField; private dropped where the first commit had it).
 * Case 28 (the promotion's close) is back too (session 23): PromotionFragment gives closeScreen, the
 * name it calls, for its navigateBack.
 * Cases 9 (the oferta banner) and 12 (the carousel's bonds) are back too (session 23): BindableItem gives dispatchEventSimple, dispatchPlainEvent and
 * notifyEventFrom, the static names that they call, for dispatchEvent and notifyEvent with no params.
 */
public final class ActionClickListenerOutlines {

    /**
     * Each case ends in return, so no case falls through into the next one; the view parameter
     * matters only for action 18.
     */
    public static void onClick(Object target, int action, View view) {
        switch (action) {
            case 1:/* IndicatorValueCell */
                IndicatorValueCell indicatorCell = (IndicatorValueCell) target;
                // The cell's stored function receives a RalveRelInfo built from six fields of the
                // bound item: the section title, name, system name, source, isin and ticker, in
                // that order. The item and its sectionData are read with no null check.
                Function1<RalveRelInfo, Unit> onClick = indicatorCell.onClick;
                IndicatorValueViewState viewState = indicatorCell.item;
                onClick.invoke(new RalveRelInfo(viewState.sectionData.title, viewState.name, viewState.systemName, viewState.source, viewState.isin, viewState.ticker));
                return;
            case 2:/* HintViewHolder */
                ((HintViewHolder) target).onRetry.invoke();
                // The holder's retry function is invoked directly, with no other state touched.
                return;
            case 3:/* WelveLioDetailFragment */
                WelveLioDetailFragment welveLioFragment = (WelveLioDetailFragment) target;
                // The current instrument state is read through d(); when it is null the click does
                // nothing, with no tracking and no navigation.
                InstrumentViewState instrument = welveLioFragment.getViewModel().instrumentState.d();
                if (instrument != null) {
                    WelveLioAnalyticsTracker tracker = welveLioFragment.getViewModel().analyticsTracker;
                    long instrumentId = welveLioFragment.getScreen().id;
                    String isin = instrument.isin;
                    String ticker = instrument.ticker;
                    WelveLioDetailViewState welveLio = welveLioFragment.getViewModel().welveLioState.d();
                    // The author name falls back to an empty string when the detail state or its
                    // author is null, so trackError always gets a non-null name.
                    String authorName = welveLio != null ? welveLio.authorName : null;
                    if (authorName == null) {
                        authorName = "";
                    }
                    tracker.trackError(instrumentId, isin, ticker, authorName);
                    MarketDestinationType destinationType = MarketDestinationType.DEFAULT;
                    TradeItem tradeItem = TradeItem.STOCK;
                    // Opens the market screen for the instrument's code with "BUY", "INVEST_IDEA"
                    // and the BUY transaction type's name; the other arguments are passed exactly
                    // as written.
                    UiHelpers.openMarketScreen(welveLioFragment, "BUY", instrument.code, "INVEST_IDEA", null, null, TransactionType.BUY.name(), null, null, null, null, 0L, false, 524131);
                }
                return;
            case 4:/* CommentSelectionHolder */
                ((CommentSelectionHolder) target).onRetry.invoke();
                return;
            // case 8 (IpoCancelFragment) is back in listeners2.ActionClickListener
            case 11:/* IpoTradeOfertaErrorResultFragment */
                IpoTradeOfertaErrorResultFragment errorResultFragment = (IpoTradeOfertaErrorResultFragment) target;
                // The error result fragment is handed to openStack, with no tracking.
                UiHelpers.openStack(errorResultFragment);
                return;
            case 13:/* AccountsOperationsDialogRedesigned */
                AccountsOperationsDialogRedesigned operationsDialog = (AccountsOperationsDialogRedesigned) target;
                // The toggle picks the analytics path for the transfer click. When it is on, the
                // event string is logged through the tracker of the hub held in the dialog's
                // router value. When it is off, the dialog's own tracker records it. In both paths
                // the view model then gets TRANSFER for the screen's account.
                if (operationsDialog.getToggles().isEnabled()) {
                    AnalyticsLoggerKt.logEvent(((AnalyticsEventHub) operationsDialog.router.getValue()).tracker, "Portfolio NonTradingMenu TransferFunds Click", null);
                } else {
                    operationsDialog.getTracker().trackTransferClick();
                }
                operationsDialog.getViewModel().onOperationSelected(BririTiaOperationType.TRANSFER, operationsDialog.getScreen().account);
                return;
            case 14:/* BaseMoneyHolder */
                BaseMoneyHolder moneyHolder = (BaseMoneyHolder) target;
                // The holder's item is cast to MarketCurrencyViewState. A null item or a null
                // market type means the click is ignored, so onMarketTypeClick only ever sees a
                // non-null type.
                MarketCurrencyViewState currencyItem = (MarketCurrencyViewState) moneyHolder.getItem();
                if (currencyItem != null) {
                    MarketType marketType = currencyItem.marketType;
                    if (marketType != null) {
                        moneyHolder.onMarketTypeClick.invoke(marketType);
                    }
                }
                return;
            case 18:/* FilterCheckedCell */
                FilterCheckedCell filterCell = (FilterCheckedCell) target;
                // The clicked view and Unit are forwarded to the cell's own click handling.
                filterCell.handleClick(view, Unit.INSTANCE);
                return;
            case 20:/* PortfolioCompositePrimaryFragment */
                PortfolioCompositePrimaryFragment compositeFragment = (PortfolioCompositePrimaryFragment) target;
                PortfolioCompositePrimaryViewModel viewModel = compositeFragment.getViewModel();
                // Retry sequence. The state goes to Empty first, and the items are read before
                // openConnection2, so the branch below depends on what was loaded before
                // reconnecting.
                Logger2.ALL.log("retryLoadData()");
                MutableStateFlow<ViewState> uiState = viewModel.uiState;
                uiState.setValue(ViewState.Empty.INSTANCE);
                // items must hold a non-null List, since isEmpty is called on it with no check.
                List items = (List) viewModel.items.getValue();
                viewModel.openConnection2();
                // Example: with three items loaded, a pending callback runs once, the flow is set
                // to null so it cannot run again, and the state becomes Loading. With no items,
                // loadInitialData runs instead and the state stays Empty.
                if (!items.isEmpty()) {
                    MutableStateFlow<ActionCallback> callbackFlow = viewModel.flows.callbackFlow;
                    ActionCallback callback = callbackFlow.getValue();
                    if (callback != null) {
                        callback.onAction();
                    }
                    callbackFlow.setValue(null);
                    uiState.setValue(ViewState.Loading.INSTANCE);
                } else {
                    viewModel.loadInitialData();
                }
                return;
            case 23:/* BindableItem.HolderRef */
                BindableItem.HolderRef holderRef = (BindableItem.HolderRef) target;
                // The event is dispatched with an empty parameter list.
                List list = CollectionsKt.emptyList();
                // When the holder has no bound item, or the item has no event handler, the click
                // does nothing. Otherwise the handler gets the item, "CLICK" and the empty list.
                BindableItem item = holderRef.holder.item;
                if (item != null) {
                    CarouselEventHandler eventHandler = item.eventHandler;
                    if (eventHandler != null) {
                        eventHandler.handleEvent(item, "CLICK", list);
                    }
                }
                return;
            case 26:/* ProfileTariffInfoFragment */
                ProfileTariffInfoFragment tariffInfoFragment = (ProfileTariffInfoFragment) target;
                // The router is looked up from the fragment, and the tariff info screen is pushed
                // with "Invest". The local TariffCode value is not passed on.
                ConveyRouter router = CommonUtils2.findRouter(tariffInfoFragment);
                Tariff.TariffCode code = Tariff.TariffCode.INVEST;
                CommonUtils2.navigateForward(router, new ProfileTariffInfoScreen("Invest"));
                return;
            // case 27 (ItemMoveToProgressButtonCell) is back in listeners2.ActionClickListener
            default:/* SoldGiftStatusFragment */
                // Default branch, reached by every action code without its own case. The done
                // click is tracked with the screen's gift id through the lazily resolved
                // analytics.
                SoldGiftStatusFragment giftStatusFragment = (SoldGiftStatusFragment) target;
                ((SoldGiftAnalytics) giftStatusFragment.analytics.getValue()).trackDoneClick(giftStatusFragment.getScreen().gift.id);
                // The stack with its root is opened only after tracking, so the event is recorded
                // even though the screen leaves.
                UiHelpers.openStackWithRoot(giftStatusFragment);
                return;
        }
    }
}
