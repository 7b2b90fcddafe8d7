/*
 * A static click handler: the caller passes target, kind and the clicked view on each call instead
 * of storing them. Each case casts target to the type its kind expects and performs one action.
 * The actions include analytics followed by navigation through the convey router found in the
 * target's parents, callbacks on list cells and holders, and view model calls. Kinds without a
 * case, such as 1, 4, 8, 9, 13, 14, 17, 19, 20, 23, 24 and 27, fall to the default, which closes a
 * test dialog and returns to the last TestScreen. Null checks on items, values and hints turn a
 * click into a no-op, and every branch returns after acting.
 */
package app.click2;

import obbeBex.ObbeBexDetailParameterWithText;
import android.os.SystemClock;
import android.view.View;
import androidx.activity.result.g_2;
import app.cells.BindableItem;
import bpiconfig.BpiConfigSource;
import app.education.analytics.EducationEvents;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.history.api.presentation.navigation.ProxyHistoryScreen;
import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;
import inv.feature.instrument.coupons.presentation.view.CouponsCalendarView;
import inv.feature.instrument.main.presentation.dialog.TestingRequiredDialog;
import inv.feature.instrument.overview.presentation.InstrumentDetailOtcHintDialog;
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewTradingTimeDialog;
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaAccountSectionFragmentDelegate;
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaErrorResultFragment;
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel;
import inv.feature.margintrade.detail.impl.presentation.cells.ObbeBexAgreementCell;
import inv.feature.market.main.composite.presentation.cell.InstrumentCarouselCell;
import inv.feature.market.main.composite.presentation.cell.currency.CurrencyItemCell;
import inv.feature.briritia.api.presentation.model.BririTiaOperationType;
import inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialogRedesigned;
import inv.feature.nontrade.impl.presentation.fragment.transferresult.TransferResultFragment;
import inv.feature.notification.feed.impl.presentation.cell.UniversalNotificationCell;
import inv.feature.notification.feed.impl.presentation.cell.filter.FilterUncheckedCell;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.header.PortfolioItemHeaderPageFragment;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.header.PortfolioOnboardAccountHeaderPageFragment;
import inv.feature.portfolio.main.presentation.cell.BalanceCell;
import inv.feature.profile.impl.analytics.model.AnalyticsAvatarChoiceParam;
import inv.feature.profile.impl.presentation.cell.SimpleCardCell;
import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog;
import inv.feature.profile.impl.presentation.fragment.ProfileEntranceFragment;
import inv.feature.promotions.impl.presentation.cell.ItemSaleConditionCell;
import inv.feature.promotions.impl.presentation.fragment.PromotionFragment;
import inv.feature.promotions.referral.impl.presentation.cell.ReferralShowMoreCell;
import inv.feature.sbercmsservice.impl.presentation.story.BradaLinFragment;
import inv.feature.qualeno.api.presentation.adapter.InvestorAdapter;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.tradeoperations.impl.presentation.screens.OrderFragment;
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel;
import inv.feature.tutorials.api.presentation.navigation.TestScreen;
import inv.feature.tutorials.api.presentation.navigation.dialog.CloseTestDialogScreen;
import inv.feature.tutorials.impl.presentation.dialog.CloseTestDialog;
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen;
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen;
import inv.util.instruments.MarketType;
import app.analytics.events.InstrumentAnalytics;
import instrumentanalytics.InstrumentAnalyticsParams;
import investideaanalytics.WelveLioAnalytics;
import investideadetails.WelveLioDetails;
import inv.network.apollo.type.IdeaInstrument;
import app.melrotia.InvestorViewState;
import itemevents.ItemEventListener;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import logging.Logger2;
import ui.holder.MarketHolder;
import market.currency.MarketHeader;
import picker.PickerType;
import app.portfolio.analytics.PortfolioAnalyticsListener;
import profileanalytics.AnalyticsTracker;
import routing.RouterScreens;
import tutorials.viewmodel.TutorialViewModel2;
import app.currency3.UiHelpers;
import unnamed.CommonUtils2;

/**
 * Moved unchanged out of ClickDispatcher
 * (app/click2/ClickDispatcher.java):
 * every case of its onClick switch but 9 and 20, with the default branch, since their targets are
 * screens still waiting outside the build. They go back into that switch when their screens join
 * the build.
 * Back in the switch, as they compile as written: cases 4 and 14.
 * Case 27 (the expert cell's eighth item) is back in that switch (session 22): ExpertBuyCell's items
 * and onItemClick are fields now (@JvmField), as the case reads them.
 * Cases 1 (the coupons calendar's next page) and 13 (the one-button notification) are back too
 * (session 22): CouponsCalendarView.onPostItemsClick and OneButtonNotificationCell.buttonAction are
 * fields now (@JvmField).
 * Case 19 (the profile simple card's link) is back too (session 22): SimpleCardCell.link is a field
 * now (@JvmField).
 * Case 17 (the balance cell's account) is back too (session 22): the cell members they read are fields
 * now (@JvmField; private dropped where the first commit had it).
 * Cases 8 and 24 are back too (session 23): BindableItem gives dispatchEventSimple, dispatchPlainEvent and
 * notifyEventFrom, the static names they call, for dispatchEvent and notifyEvent with no params.
 * Case 23 (the promotion's sale conditions) is back too (session 23): PromotionFragment's
 * openSaleConditions is no longer private and is @JvmStatic, as the case calls it.
 */
public final class ClickDispatcherOutlines {

    /**
     * A target whose type does not match kind throws ClassCastException at that case's cast. The
     * view argument is accepted, but no branch reads it.
     */
    public static void onClick(Object target, int kind, View view) {
        switch (kind) {
            case 0:
            {
                WelveLioDetailFragment fragment = (WelveLioDetailFragment) target;
                KProperty<Object>[] delegatedProperties = WelveLioDetailFragment.$$delegatedProperties;
                IdeaInstrument value = fragment.getViewModel().instrument.d();
                // When the view model holds no instrument value the click does nothing: no
                // analytics event is sent and no navigation happens.
                if (value != null) {
                    WelveLioAnalytics analytics = fragment.getViewModel().analytics;
                    long ideaId = fragment.getScreen().ideaId;
                    String ticker = value.ticker;
                    String name = value.name;
                    WelveLioDetails details = fragment.getViewModel().details.d();
                    // A missing details object or a missing title reaches trackSearch as an empty
                    // title instead of null.
                    String title = details == null ? null : details.title;
                    // The search event carries the idea id from the screen arguments plus the
                    // instrument's ticker and name.
                    analytics.trackSearch(ideaId, ticker, name, title == null ? "" : title);
                    // Tracking runs first and navigation to the instrument second.
                    fragment.navigateToInstrument(value);
                    return;
                }
                return;
            }
            case 2:
            {
                TestingRequiredDialog dialog = (TestingRequiredDialog) target;
                KProperty<Object>[] delegatedProperties = TestingRequiredDialog.$$delegatedProperties;
                ((InstrumentAnalytics) dialog.analytics.getValue()).logSearch((InstrumentAnalyticsParams) dialog.analyticsParams.getValue(), dialog.getScreen().instrumentId, dialog.getScreen().ticker, dialog.getScreen().source);
                // The proxy screen opens unqualified testing at its TEST step for this instrument,
                // carrying the dialog's title and description, through the convey router found in
                // the dialog's parents.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(dialog),
                        new WelsaRiaProxyNavigationScreen(dialog.getScreen().instrumentId, UnqualTestingScreen.TEST, null,
                        dialog.getScreen().title, dialog.getScreen().description, 4, null));
                return;
            }
            case 3:
            {
                InstrumentDetailOtcHintDialog dialog = (InstrumentDetailOtcHintDialog) target;
                KProperty<Object>[] delegatedProperties = InstrumentDetailOtcHintDialog.$$delegatedProperties;
                ((InstrumentAnalytics) dialog.analytics.getValue()).logConfirm((InstrumentAnalyticsParams) dialog.analyticsParams.getValue());
                dialog.dismiss();
                return;
            }
            case 5:
            {
                IpoTradeOfertaAccountSectionFragmentDelegate delegate = (IpoTradeOfertaAccountSectionFragmentDelegate) target;
                ((IpoTradeOfertaViewModel) delegate.viewModel.getValue()).selectAccount(delegate.getScreen().accountId);
                return;
            }
            case 6:
            {
                IpoTradeOfertaErrorResultFragment fragment = (IpoTradeOfertaErrorResultFragment) target;
                KProperty<Object>[] delegatedProperties = IpoTradeOfertaErrorResultFragment.$$delegatedProperties;
                fragment.getClass();
                // The error result screen leaves by calling UiHelpers.openStack with this
                // fragment.
                UiHelpers.openStack(fragment);
                return;
            }
            case 7:
            {
                ObbeBexAgreementCell cell = (ObbeBexAgreementCell) target;
                ObbeBexDetailParameterWithText parameter = cell.item.parameter;
                String hintTitle = parameter.hintTitle;
                // The hint callback fires only when both the hint title and the hint text are
                // non-null; if either is missing the click is a no-op.
                if (hintTitle != null) {
                    String hintText = parameter.hintText;
                    if (hintText != null) {
                        // The title comes first and the text second, both from the cell item's
                        // parameter.
                        cell.onSelect.invoke(hintTitle, hintText);
                        return;
                    }
                }
                return;
            }
            case 10:
            {
                AccountsOperationsDialogRedesigned dialog = (AccountsOperationsDialogRedesigned) target;
                KProperty<Object>[] delegatedProperties = AccountsOperationsDialogRedesigned.$$delegatedProperties;
                // The top-up tap is tracked before the operation starts.
                dialog.getTracker().trackTopUpClick();
                // TOPUP fixes the operation type, and the account id comes from the dialog's data.
                dialog.getViewModel().startOperation(BririTiaOperationType.TOPUP, dialog.getDialogData().accountId);
                return;
            }
            case 11:
            {
                MarketHolder holder = (MarketHolder) target;
                int defaultValue = MarketHolder.DEFAULT_VALUE;
                // The holder's current item is read as a MarketHeader when the click happens.
                MarketHeader marketHeader = (MarketHeader) holder.getItem();
                // If the item or its market type is null nothing happens; otherwise the market
                // type goes to onMarketClick.
                if (marketHeader != null) {
                    MarketType marketType = marketHeader.marketType;
                    if (marketType != null) {
                        holder.onMarketClick.invoke(marketType);
                        return;
                    }
                }
                return;
            }
            case 12:
            {
                TransferResultFragment transferResultFragment = (TransferResultFragment) target;
                KProperty<Object>[] delegatedProperties = TransferResultFragment.$$delegatedProperties;
                transferResultFragment.getClass();
                // The stack is reopened from its root first, and the history screen is navigated
                // to after that.
                UiHelpers.openStackWithRoot(transferResultFragment);
                // The history screen is reached through the convey router found in this fragment's
                // parents.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(transferResultFragment), new ProxyHistoryScreen(null, null, 0, 31));
                return;
            }
            case 15:
            {
                PortfolioCompositePrimaryFragment portfolioCompositePrimaryFragment = (PortfolioCompositePrimaryFragment) target;
                KProperty<Object>[] delegatedProperties = PortfolioCompositePrimaryFragment.$$delegatedProperties;
                // Only the header page currently shown is affected.
                PortfolioItemHeaderPageFragment portfolioItemHeaderPageFragment = portfolioCompositePrimaryFragment.getCurrentHeaderFragment();
                // When no header page is current the click is ignored and the log line is skipped.
                if (portfolioItemHeaderPageFragment != null) {
                    Logger2.root.log("changeObservedPeriod");
                    // The observed period changes on that page's own view model, not on the
                    // composite fragment's.
                    portfolioItemHeaderPageFragment.getViewModel().changeObservedPeriod();
                    return;
                }
                return;
            }
            case 16:
            {
                PortfolioOnboardAccountHeaderPageFragment portfolioOnboardAccountHeaderPageFragment = (PortfolioOnboardAccountHeaderPageFragment) target;
                ((PortfolioAnalyticsListener) portfolioOnboardAccountHeaderPageFragment.analytics.getValue()).onSortOpened();
                // The onboarding URL is read from the config source when the click happens and
                // opened with openUrlSafely.
                FragmentExtenstionsKt.openUrlSafely(portfolioOnboardAccountHeaderPageFragment, ((BpiConfigSource) portfolioOnboardAccountHeaderPageFragment.configSource.getValue()).getOnboardingUrl());
                return;
            }
            case 18:
            {
                BindableItem.Holder holder = (BindableItem.Holder) target;
                // The CLOSE event always carries an empty parameter list.
                List list = CollectionsKt.emptyList();
                BindableItem item = holder.owner.item;
                // If the holder's owner has no item, or that item has no event listener, the click
                // does nothing.
                if (item != null) {
                    ItemEventListener eventListener = item.eventListener;
                    if (eventListener != null) {
                        // The listener receives the item itself as the event source, so it can
                        // tell which item asked to close.
                        eventListener.onEvent(item, "CLOSE", list);
                    }
                }
                return;
            }
            case 21:
            {
                ProfileEntranceFragment profileEntranceFragment = (ProfileEntranceFragment) target;
                KProperty<Object>[] delegatedProperties = ProfileEntranceFragment.$$delegatedProperties;
                // Back navigation uses the convey router found in the entrance fragment's parents.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(profileEntranceFragment));
                return;
            }
            case 22:
            {
                ItemSaleConditionCell itemSaleConditionCell = (ItemSaleConditionCell) target;
                // The callback gets the condition's button URL, title and id, in that order.
                itemSaleConditionCell.onLinkClick.invoke(itemSaleConditionCell.condition.button.url, itemSaleConditionCell.condition.title, itemSaleConditionCell.condition.id);
                return;
            }
            case 25:
            {
                BradaLinFragment fragment = (BradaLinFragment) target;
                BradaLinFragment.Companion companion = BradaLinFragment.Companion;
                TutorialViewModel2 storyViewModel = fragment.getStoryViewModel();
                // The duration is the uptime since startTime, for example startTime 5000 and a
                // click at 8000 give 3000 ms. It is stored before reportDuration is called, and
                // the tutorial finishes after that.
                storyViewModel.viewDuration = SystemClock.uptimeMillis() - storyViewModel.startTime;
                storyViewModel.reportDuration();
                fragment.finishTutorial();
                return;
            }
            case 26:
            {
                InvestorAdapter.InvestorViewHolder holder = (InvestorAdapter.InvestorViewHolder) target;
                int defaultValue = InvestorAdapter.InvestorViewHolder.DEFAULT_VALUE;
                // The holder's current item is read as an InvestorViewState.
                InvestorViewState investorViewState = (InvestorViewState) holder.getItem();
                // A null item makes the click a no-op; otherwise the investor id goes to
                // onTitleClick.
                if (investorViewState != null) {
                    holder.onTitleClick.invoke(investorViewState.investorId);
                    return;
                }
                return;
            }
            case 28:
            {
                OrderFragment orderFragment = (OrderFragment) target;
                KProperty<Object>[] delegatedProperties = OrderFragment.$$delegatedProperties;
                OrderViewModel model = orderFragment.getViewModel();
                // The view model's close handling runs first, then its navigator resets the flow,
                // then the router goes back; the three steps run in that order.
                model.onCloseClick();
                model.navigator.resetFlow();
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(orderFragment));
                return;
            }
            default:
            {
                CloseTestDialog closeTestDialog = (CloseTestDialog) target;
                KProperty<Object>[] delegatedProperties = CloseTestDialog.$$delegatedProperties;
                ((EducationEvents) closeTestDialog.presenterLazy.getValue()).trackClose(((CloseTestDialogScreen) closeTestDialog.dialogDataLazy.getValue()).testId);
                // The router goes back to the last TestScreen it holds, passing true as backTo's
                // flag. It is looked up in the dialog's parents twice, once for backTo and once
                // for the search.
                CommonUtils2.backTo(CommonUtils2.findConveyRouterInParents(closeTestDialog),
                        RouterScreens.findLastScreen(CommonUtils2.findConveyRouterInParents(closeTestDialog), Reflection.getOrCreateKotlinClass(TestScreen.class)), true);
                return;
            }
        }
    }
}
