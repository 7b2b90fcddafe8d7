/*
 * Turns a click, identified by an integer type, into one screen action: toggling the chart type,
 * submitting a buyback participation, reopening bond details, sending filter and index events,
 * navigating forward to info and market screens, setting a stop-price direction, acting on
 * tutorial and attempts dialog choices, and running a snackbar action. The single static onClick
 * casts its two untyped arguments to the classes each type expects and works on them, so every
 * caller must pair the type with matching objects or a ClassCastException is thrown. Navigation
 * goes through CommonUtils2 lookups on a view or fragment, and a type with no case returns without
 * doing anything.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import bundle.BundleBuilder;
import inv.achart.period.ChartPeriodView;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.ButtonsDelegate;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod;
import inv.feature.dcm.initial.info.api.presentation.IboDetailsScreen;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsErrorFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.screens.IboDetailsErrorScreen;
import inv.feature.feed.composite.impl.presentation.cell.FilterChipGroupCell;
import inv.feature.instrument.overview.presentation.view.InstrumentBondDetailsView;
import inv.feature.ipo.info.impl.presentation.navigation.IpoAdditionalInfoScreen;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDetailButtonFragmentDelegate;
import inv.feature.market.analytics.api.model.MarketTab;
import inv.feature.market.main.composite.presentation.cell.MarketSentimentCell;
import inv.feature.market.main.presentation.cell.InstrumentCarouselCell;
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection;
import inv.feature.melmero.impl.presentation.cells.OrderStopPriceCell;
import inv.feature.melmero.impl.presentation.cells.account.AccountCell;
import inv.feature.welsaria.impl.presentation.view.DifficultInstrumentDialog;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaAttemptsDialog;
import participate.state.ParticipateCountViewState;
import participate.state.ParticipateValidateState;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import app.ipo.state.IpoOfertaDetailViewState;
import feed.vo.FilterVO;
import market.carousel.CarouselBinding;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType;
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen;
import share.app.navigation.TutorialsScreen;
import app.viewbinding.PriceFieldViews;
import app.instrument4.EsgPrinciple;
import app.instrument4.InstrumentDetail;
import app.briritia.binding.BriritiaErrorBinding;
import app.stoploss.InstrumentStopLossState;
import app.stoploss.ui.StoplossHistoryHolder;
import app.text6.ReportEvents;
import app.currency3.UiHelpers;
import app.cms.IndexCurrencyVO;
import app.snackbar.DesignSnackbar;
import instrument.card.InstrumentCardHolder;
import app.welvelio.state.WelveLioItemViewState;
import app.links.ExternalLinkOpener;
import unnamed.CommonUtils2;

/**
 * Moved unchanged out of ClickDispatcher (app/ui/listeners/ClickDispatcher.java): its cases 0 to
 * 14 but 5, since only PortfolioItemHolder (the default case), StoplossHistoryHolder (5) and
 * InstrumentCardHolder (15, the invest-idea card) build it yet; the other cases' screens still wait
 * outside the build. They go back into that switch when their callers join the build.
 * Case 11 (an order account's plus) is back in that switch (session 22): AccountCell.onPlusClick is
 * a field now (@JvmField; private dropped), as the case reads it.
 * Case 2 (the report period screen's save) is back in that switch (session 24): the calendar is the
 * binding's calendarPicker with its range's start and end, and the result goes out through the
 * fragment manager's setFragmentResult.
 */
public final class ClickDispatcherOutlines {

    /**
     * Branches on type; targetValue and argValue hold different classes per case, view is read
     * only by case 14, and i is set only in case 1, where it serves as a proceed flag.
     */
    public static void onClick(int type, Object targetValue, Object argValue, android.view.View view) {
        int i = 0;
        switch (type) {
            case 0:
                ChartPeriodView chartLayoutPeriod = (ChartPeriodView) targetValue;
                Function1 onTypeChanged = (Function1) argValue;
                int chartDefault = ChartPeriodView.DEFAULT_VALUE;
                ChartPeriodView.ChartType selectedType = chartLayoutPeriod.getSelectedType();
                ChartPeriodView.ChartType candleType = ChartPeriodView.ChartType.CANDLE;
                // toggles between candle and line charts
                chartLayoutPeriod.selectedType = selectedType == candleType ? ChartPeriodView.ChartType.LINE : candleType;
                BriritiaErrorBinding indicatorsTutorialIcon = chartLayoutPeriod.binding;
                ((TextView) indicatorsTutorialIcon.errorView).setVisibility(chartLayoutPeriod.getSelectedType() == candleType ? 0 : 8);
                // The icon is bound after the type changes, so it shows the chart type just
                // selected rather than the previous one.
                ChartPeriodView.bindTypeIcon((ImageView) indicatorsTutorialIcon.guideline, chartLayoutPeriod.getSelectedType());
                chartLayoutPeriod.requestLayout();
                // The callback fires last, after the view is updated, and receives the new type.
                onTypeChanged.invoke(chartLayoutPeriod.getSelectedType());
                break;
            case 1:
                ButtonsDelegate buttonsDelegate = (ButtonsDelegate) targetValue;
                Fragment fragment = (Fragment) argValue;
                // The participate params are read twice from the fragment, once for the id, turned
                // into a string, and once for the code.
                buttonsDelegate.stateHolder.update(String.valueOf(CommonUtils2.getParticipateParams(fragment).id), CommonUtils2.getParticipateParams(fragment).code);
                BuybackParticipateViewModel buybacksParticipateViewModel = buttonsDelegate.viewModel;
                // The validate state is set before any decision, so the screen receives both flags
                // even when submission is refused.
                buybacksParticipateViewModel.validateState.setValue(new ParticipateValidateState(buybacksParticipateViewModel.conditionsAccepted, buybacksParticipateViewModel.quantity >= (buybacksParticipateViewModel.buyback == null ? null : buybacksParticipateViewModel.buyback).minQuantity));
                // The same two checks are evaluated again, and the count state must also be
                // present and free of error before i becomes 1. For example, accepted conditions
                // with quantity 5 and minQuantity 10 post (true, false) and stop here.
                if (buybacksParticipateViewModel.conditionsAccepted && buybacksParticipateViewModel.quantity >= (buybacksParticipateViewModel.buyback == null ? null : buybacksParticipateViewModel.buyback).minQuantity) {
                    ParticipateCountViewState value = buybacksParticipateViewModel.countState.getValue();
                    i = value != null && !value.error ? 1 : 0;
                }
                if (i != 0) {
                    View v = buttonsDelegate.binding.root;
                    // The keyboard is hidden only when the root view and its context exist; A()
                    // still runs without it.
                    if (v != null && v.getContext() != null) {
                        ((InputMethodManager) v.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Reached only when conditions are accepted, the quantity meets the minimum
                    // and the count state has no error.
                    buybacksParticipateViewModel.A();
                }
                break;
            case 3:
                DesignButtonsField buttonsField = (DesignButtonsField) targetValue;
                IboDetailsErrorFragment iboDetailsErrorFragment = (IboDetailsErrorFragment) argValue;
                KProperty<Object>[] errorProperties = IboDetailsErrorFragment.propertyDelegates;
                // Replaces the screens on the router found from the button field with a details
                // screen for the bondId that the error screen holds.
                CommonUtils2.replaceScreens(CommonUtils2.findConveyRouter(buttonsField), new IboDetailsScreen(((IboDetailsErrorScreen) iboDetailsErrorFragment.screen.getValue()).bondId));
                break;
            case 4:
                FilterChipGroupCell filterChipGroupCell = (FilterChipGroupCell) targetValue;
                // The event carries a one-element list holding the clicked filter's id.
                filterChipGroupCell.sendEvent("CLICK", CollectionsKt.listOf(((FilterVO) argValue).id));
                break;
            case 6:
                EsgPrinciple esgPrinciple = (EsgPrinciple) targetValue;
                InstrumentBondDetailsView bondDetailsView = (InstrumentBondDetailsView) argValue;
                // A null principle skips the listener, so the click has no effect.
                if (esgPrinciple != null) {
                    bondDetailsView.onEsgClickListener.invoke(esgPrinciple);
                } else {
                    int bondDefault = InstrumentBondDetailsView.DEFAULT_VALUE;
                }
                break;
            case 7:
                IpoOfertaDetailButtonFragmentDelegate ipoOfertaDetailButtonFragmentDelegate = (IpoOfertaDetailButtonFragmentDelegate) targetValue;
                IpoOfertaDetailViewState ipoOfertaDetailViewState = (IpoOfertaDetailViewState) argValue;
                // The router is searched for from the delegate's fragment through its parents, and
                // the new screen receives the disclaimer title and text from the view state.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(ipoOfertaDetailButtonFragmentDelegate.fragment), new IpoAdditionalInfoScreen(ipoOfertaDetailViewState.disclaimerTitle, ipoOfertaDetailViewState.disclaimerText));
                break;
            case 8:
                MarketSentimentCell marketSentimentCell = (MarketSentimentCell) targetValue;
                IndexCurrencyVO indexCurrencyVO = (IndexCurrencyVO) argValue;
                // The payload has two elements: the cell's tickers first, then the clicked index's
                // ticker.
                marketSentimentCell.notifyEvent(marketSentimentCell, "INDEX_CLICK", CollectionsKt.listOf(new Object[]{marketSentimentCell.tickers, indexCurrencyVO.ticker}));
                break;
            case 9:
                CarouselBinding carouselBinding = (CarouselBinding) targetValue;
                InstrumentCarouselCell instrumentCarouselCell = (InstrumentCarouselCell) argValue;
                MarketDestinationType carouselDestinationType = MarketDestinationType.DEFAULT;
                // Navigation to the market root with "ALL_STOCK" happens before the tab listener
                // learns of MarketTab.STOCK.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouter(carouselBinding.root), new MarketRootScreen(null, null, "ALL_STOCK", false, null, null, null, null, null, null, null, null, null, null, 0L, 0.0f, null, null, null, false, false, 2097147, null));
                instrumentCarouselCell.tabListener.onTabSelected(MarketTab.STOCK);
                break;
            case 10:
                OrderStopPriceCell orderStopPriceCell = (OrderStopPriceCell) targetValue;
                // The icon is set to UP before the callback is told of the change, so both agree
                // on the direction.
                orderStopPriceCell.applyDirectionIcon(((PriceFieldViews) argValue).priceField, PriceChangeDirection.UP);
                orderStopPriceCell.onDirectionChanged.invoke(PriceChangeDirection.UP);
                break;
            case 12:
                DifficultInstrumentDialog difficultInstrumentDialog = (DifficultInstrumentDialog) targetValue;
                Integer num = (Integer) argValue;
                KProperty<Object>[] dialogProperties = DifficultInstrumentDialog.properties;
                // The tutorial screen is built from the Integer passed as argValue.
                UiHelpers.openTutorial(difficultInstrumentDialog, new TutorialsScreen.ProductScreen(num.intValue()));
                break;
            case 13:
                String code = (String) targetValue;
                WelsaRiaAttemptsDialog welsaRiaAttemptsDialog = (WelsaRiaAttemptsDialog) argValue;
                KProperty<Object>[] attemptsProperties = WelsaRiaAttemptsDialog.delegates;
                // A Java string switch: it branches on hashCode and then confirms with equals. A
                // one-character code hashes to its character value ("1" is 49), and "10" hashes to
                // 49*31+48 = 1567. Codes "1" to "3" run their own action and return, codes "4" to
                // "11" break to the difficult-instruments path below, and any other code,
                // including one that matches a hash but fails equals, goes back.
                switch (code.hashCode()) {
                    case 49:
                        if (code.equals("1")) {
                            welsaRiaAttemptsDialog.getComponent().onEnablingMarginClick();
                            String marginLink = welsaRiaAttemptsDialog.getViewModel().remoteConfig.getString("enablingMarginLink");
                            // A null value from remote config turns into an empty string before
                            // the link is opened.
                            ExternalLinkOpener.openLink(welsaRiaAttemptsDialog, marginLink != null ? marginLink : "");
                            return;
                        }
                        CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                        return;
                    case 50:
                        if (code.equals("2")) {
                            welsaRiaAttemptsDialog.getComponent().onAboutQuikClick();
                            String quikLink = welsaRiaAttemptsDialog.getViewModel().remoteConfig.getString("aboutQuikLink");
                            ExternalLinkOpener.openLink(welsaRiaAttemptsDialog, quikLink != null ? quikLink : "");
                            return;
                        }
                        CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                        return;
                    case 51:
                        if (code.equals("3")) {
                            welsaRiaAttemptsDialog.getComponent().onTutorialClick();
                            // Code "3" opens the tutorial for the fixed product screen 11 after
                            // reporting the click.
                            UiHelpers.openTutorial(welsaRiaAttemptsDialog, new TutorialsScreen.ProductScreen(11));
                            return;
                        }
                        CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                        return;
                    case 52:
                        if (code.equals("4")) {
                            break;
                        } else {
                            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                            return;
                        }
                    case 53:
                        if (code.equals("5")) {
                            break;
                        } else {
                            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                            return;
                        }
                    case 54:
                        if (code.equals("6")) {
                            break;
                        } else {
                            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                            return;
                        }
                    case 55:
                        if (code.equals("7")) {
                            break;
                        } else {
                            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                            return;
                        }
                    case 56:
                        if (code.equals("8")) {
                            break;
                        } else {
                            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                            return;
                        }
                    case 57:
                        if (code.equals("9")) {
                            break;
                        } else {
                            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                            return;
                        }
                    case 1567:
                        if (code.equals("10")) {
                            break;
                        } else {
                            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                            return;
                        }
                    case 1568:
                        if (code.equals("11")) {
                            break;
                        } else {
                            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                            return;
                        }
                    default:
                        CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(welsaRiaAttemptsDialog));
                        return;
                }
                // Reached only for codes "4" to "11"; the click is reported before the market
                // screen opens.
                welsaRiaAttemptsDialog.getComponent().onDifficultInstrumentsClick();
                MarketDestinationType marketDestinationType = MarketDestinationType.DEFAULT;
                // The market screen opens at "DIFFICULT_INSTRUMENTS" with the clicked code and the
                // view model's screen params; the remaining arguments are left as null, 0L or
                // false.
                UiHelpers.openMarketScreen(welsaRiaAttemptsDialog, "DIFFICULT_INSTRUMENTS", null, null, code, welsaRiaAttemptsDialog.getViewModel().getScreenParams(), null, null, null, null, null, 0L, false, 524187);
                break;
            case 14:
                // The snackbar is held through its BaseTransientBottomBar type for the c(1) call
                // below.
                BaseTransientBottomBar snackbar = (DesignSnackbar) targetValue;
                View.OnClickListener onClickListener = (View.OnClickListener) argValue;
                int snackbarMode = DesignSnackbar.MODE_DEFAULT;
                // The wrapped listener runs first, with the clicked view, and only then is c(1)
                // called on the snackbar.
                onClickListener.onClick(view);
                snackbar.c(1);
                break;
        }
    }
}
