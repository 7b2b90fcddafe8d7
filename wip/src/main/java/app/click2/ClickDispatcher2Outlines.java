/*
 * Each click runs one action on one screen, dialog, cell or view: a retry, a reload, a navigation
 * step, a dialog, a URL update or a close. The constructor stores a target object and an int kind,
 * and onClick switches on kind, casts target to the type that branch expects and acts on it. Kinds
 * with no case of their own fall to the default, which refreshes a SubscriptionsListFragment. Kind
 * 0 drops out of the switch into the WelveLio list retry that follows it. Only the caller ties
 * kind to the target type, and no state is kept between clicks beyond the two final fields.
 */
package app.click2;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.g_2;

import app.bundle.BundleBuilder;
import app.cells.CellClicks;
import app.funds.analytics.OperationPanelEvents;
import app.welvelio.WelveLioListBinding;
import app.links.LinkOpener;
import app.navigation.ScreenNavigation;
import app.paging.PagingEventSink;
import app.portfolio.AssetsSortingModel;

import unnamed.CommonUtils2;

import inv.achart.period.CandleSelectionDialogFragment;
import inv.achart.period.ChartPeriodView;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.infoservice.investidea.impl.presentation.fragment.WelveLioListFragment;
import inv.feature.infoservice.research.impl.view.ResearchDailyListFragment;
import inv.feature.instrument.core.ui.InstrumentErrorView;
import inv.feature.instrument.dividend.presentation.InstrumentDetailDividendFragment;
import inv.feature.instrument.list.composite.impl.presentation.screen.InstrumentListCompositeFragment;
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment;
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailLinkCell;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailButtonFragmentDelegate;
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel;
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaResultFragment;
import inv.feature.market.filters.impl.presentation.view.MarketFiltersFragment;
import inv.feature.market.main.composite.presentation.MarketFragment;
import inv.feature.market.main.composite.presentation.cell.MarketInstrumentListCell;
import inv.feature.market.main.composite.presentation.cell.ReadyPortfoliosCell;
import inv.feature.market.promo.presentation.cell.MarketPromoBannerCell;
import inv.feature.market.search.impl.presentation.MarketSearchFragment;
import inv.feature.briritia.api.presentation.model.BririTiaOperationType;
import inv.feature.nontrade.api.presentation.navigation.AccountsOperationsDialogScreen;
import inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialog;
import inv.feature.nontrade.impl.presentation.dialog.agreementdetail.AgreementDetailDialog;
import inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseFragment;
import inv.feature.nontrade.impl.presentation.fragment.operation.OperationFragment;
import inv.feature.notification.feed.impl.presentation.cell.UniversalNotificationCell;
import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment;
import inv.feature.notification.feed.impl.presentation.screens.NotificationsSettingsScreen;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.AssetsSortingDialogFragment;
import inv.feature.portfolio.settings.api.domain.assetsSection.SortingScreenType;
import inv.feature.portfolio.settings.api.navigation.AssetsSortingScreen;
import inv.feature.portfolio.settings.impl.presentation.SettingsFragment;
import inv.feature.profile.impl.presentation.dialog.ChangeTariffDialog;
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileFaqInfoFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileTariffFragment;
import inv.feature.profile.impl.presentation.model.AgreementWithPosition;
import inv.feature.profile.impl.presentation.navigation.TypeChatPushDialogScreen;
import inv.feature.profile.impl.presentation.viewmodel.ProfileAccountsViewModel;
import inv.feature.profile.impl.presentation.viewmodel.ProfileTariffViewModel;
import inv.feature.sbercmsservice.impl.presentation.slider.SliderDocumentFragment;
import inv.feature.sbercmsservice.impl.presentation.slider.SliderDocumentViewModel;
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel;
import inv.feature.subscription.impl.presentation.fragment.SubscriptionsListFragment;

import kotlin.TuplesKt;

/**
 * Moved unchanged out of ClickDispatcher2 (app/click2/ClickDispatcher2.java): kinds 1 to 28 but 6 and 21, the
 * subscriptions list default, and case 0 with the code after the switch that only it reaches,
 * since no built, tab-root or goal file constructs them; the IPO detail link cell's case 6 and the notification feed's settings button case 21 stay.
 * Each goes back into ClickDispatcher2 when its constructing screen comes in.
 * Back in the switch, as they compile as written: cases 4, 9, 15, 17 and 23.
 * Back too (session 23): 12 and 13 (their CellClicks.send goes to BindableItem.notifyEventFrom) and 26
 * (its ScreenNavigation.goBack goes to CommonUtils2's goBack and findConveyRouterInParents); no class
 * CellClicks or ScreenNavigation exists (one edited line each).
 */
// Shared click listener; kind selects which target and action a click goes to.
public final class ClickDispatcher2Outlines
    implements View.OnClickListener {
    /**
     * Values without a case of their own, such as 4, 6, 9, 10, 12, 13, 15, 17, 21, 23, 26, any
     * negative number or anything above 28, reach the default branch.
     */
    public final int kind;
    /**
     * Stored as Object and cast only inside onClick, so its concrete type must match the type that
     * the branch for kind casts to.
     */
    public final Object target;

    /**
     * The target comes first and the kind second; nothing is checked here, so a wrong pairing
     * shows up as a ClassCastException only when the view is clicked.
     */
    public ClickDispatcher2Outlines(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are read into locals once, and every branch works from these locals alone.
        int n = this.kind;
        Object v = this.target;
        switch (n) {
            // Any kind without its own case lands here and is treated as a subscriptions list
            // refresh, whatever it was meant for.
            default: {
                SubscriptionsListFragment fragment = (SubscriptionsListFragment) v;
                fragment.getViewModel().refresh();
                return;
            }
            case 28: {
                SliderDocumentFragment fragment = (SliderDocumentFragment) v;
                SliderDocumentViewModel model = fragment.getViewModel();
                // The view duration is the uptime elapsed since shownAt, for example shownAt 10000
                // and a click at 12500 give 2500 ms. uptimeMillis is not moved by wall-clock
                // changes. The value is stored before onCloseClick and the tutorial close run, so
                // it reflects the moment of the tap.
                model.viewDuration = SystemClock.uptimeMillis() - model.shownAt;
                // The slider view model is closed first and the tutorial view model second, so one
                // tap ends both.
                model.onCloseClick();
                ((TutorialViewModel) fragment.tutorialViewModel.getValue()).close();
                return;
            }
            case 27: {
                ProfileTariffFragment fragment = (ProfileTariffFragment) v;
                ((ProfileTariffViewModel) fragment.viewModel.getValue()).retry();
                return;
            }
            case 25: {
                NotificationsFragment fragment = (NotificationsFragment) v;
                // The dialog screen receives the push type as its enum constant name from name(),
                // not as an ordinal; the router is the one the fragment resolves.
                CommonUtils2.showDialog(CommonUtils2.router(fragment), new TypeChatPushDialogScreen(fragment.pushType.name()));
                return;
            }
            case 24: {
                ChangeTariffDialog dialog = (ChangeTariffDialog) v;
                ProfileAccountsViewModel model = dialog.getViewModel();
                AgreementWithPosition agreement = model.agreement;
                // With no agreement selected the click does nothing, and no URL is produced.
                if (agreement != null) {
                    MutableLiveData<String> tariffUrl = model.changeTariffUrl;
                    String agreementNumber = agreement.getAgreement().getAgreementNumber();
                    // The URL comes from the view model's urlProvider, built from the selected
                    // agreement's number, and is handed to the changeTariffUrl LiveData.
                    tariffUrl.i(model.urlProvider.tariffChangeUrl(agreementNumber));
                }
                return;
            }
            case 22: {
                AssetsSortingDialogFragment fragment = (AssetsSortingDialogFragment) v;
                AssetsSortingModel model = (AssetsSortingModel) fragment.model.getValue();
                // The chosen sorting type is saved to the store before navigating, so it is
                // persisted before the sorting screen opens.
                model.store.save(model.sortingType);
                // ASSETS_SORTING selects the plain asset sorting variant of the screen;
                // ClickDispatcher3Outlines case 17 opens the same screen with
                // ASSETS_GROUP_SORTING.
                CommonUtils2.navigateTo(CommonUtils2.router(fragment), new AssetsSortingScreen(SortingScreenType.ASSETS_SORTING));
                return;
            }
            case 20: {
                UniversalNotificationCell.TwoButtonsNotificationCell cell = (UniversalNotificationCell.TwoButtonsNotificationCell) v;
                // This is the only branch that uses the clicked view, passing it along with the
                // cell's second button action.
                cell.onButtonClick(view, cell.secondButtonAction);
                return;
            }
            case 19: {
                OperationFragment fragment = (OperationFragment) v;
                fragment.getViewModel().onActionClick();
                return;
            }
            case 18: {
                AccountsOperationBaseFragment fragment = (AccountsOperationBaseFragment) v;
                fragment.getOperationViewModel().retry();
                return;
            }
            case 16: {
                AccountsOperationsDialog dialog = (AccountsOperationsDialog) v;
                ((OperationPanelEvents) dialog.analytics.getValue()).onWithdrawClick();
                dialog.getViewModel()
                        .openOperation(BririTiaOperationType.WITHDRAW, ((AccountsOperationsDialogScreen) dialog.screen.getValue()).agreementId);
                return;
            }
            case 14: {
                ((MarketPromoBannerCell) v).onClick.invoke();
                return;
            }
            case 11: {
                MarketFragment fragment = (MarketFragment) v;
                fragment.onSearchClick();
                return;
            }
            case 8: {
                IpoTradeOfertaResultFragment fragment = (IpoTradeOfertaResultFragment) v;
                // The result screen closes itself through ScreenNavigation and does no other work.
                ScreenNavigation.closeScreen(fragment);
                return;
            }
            case 7: {
                IpoDetailButtonFragmentDelegate delegate = (IpoDetailButtonFragmentDelegate) v;
                // The IPO URL is read from the view model's current state when the click happens,
                // not captured when the listener was built.
                FragmentExtenstionsKt.openUrl(delegate.fragment, ((IpoDetailViewModel) delegate.viewModel.getValue()).stateHolder.getState().ipo.url);
                return;
            }
            case 5: {
                InstrumentDetailOverviewFragment fragment = (InstrumentDetailOverviewFragment) v;
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // The candle size currently selected in the chart period view is what the dialog
                // starts with.
                ChartPeriodView.CandleSize selectedSize = fragment.getBinding().chartPeriodView.getSelectedSize();
                CandleSelectionDialogFragment dialog = new CandleSelectionDialogFragment();
                // The size is passed as its enum constant name under the key "size", so the dialog
                // has to map that name back to a CandleSize.
                dialog.setArguments(BundleBuilder.bundleOf(TuplesKt.to("size", selectedSize.name())));
                // The dialog is shown in the child fragment manager, tagged with its class name,
                // so it belongs to this overview fragment.
                dialog.show(childFragmentManager, "CandleSelectionDialogFragment");
                return;
            }
            case 3: {
                InstrumentDetailDividendFragment fragment = (InstrumentDetailDividendFragment) v;
                fragment.reload();
                return;
            }
            case 2: {
                ((InstrumentErrorView) v).onRetryClick.invoke();
                return;
            }
            case 1: {
                g_2 adapter = ((ResearchDailyListFragment) v).adapter;
                // The retry receiver is reached through the paging adapter's fields.
                PagingEventSink receiver = adapter.e.c.b;
                // When that receiver is null the click is ignored and no retry happens.
                if (receiver != null) {
                    receiver.retry();
                }
                return;
            }
            // Case 0 has no body, so it falls out of the switch into the code below; every other
            // case returns before reaching it.
            case 0:
        }
        WelveLioListFragment fragment = (WelveLioListFragment) v;
        WelveLioListBinding binding = fragment.getBinding();
        // The error view is hidden and the progress view shown before the retry is requested, so
        // the screen shows loading while the view model reloads.
        binding.errorView.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.VISIBLE);
        // The list stays hidden during the retry, leaving only the progress view visible.
        binding.listView.setVisibility(View.GONE);
        fragment.getViewModel().retry();
    }
}
