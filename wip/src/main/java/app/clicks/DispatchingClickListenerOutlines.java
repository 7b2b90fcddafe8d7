/*
 * Turns one click into one of many screen actions, picked by an integer case index. The clicked
 * object arrives untyped and is cast to whatever type that case expects. Most branches find a
 * router for a fragment or a view through CommonUtils2, then go back, close a dialog or open a new
 * screen. Others fire a cell's callback, reload data or log analytics around the navigation. The
 * class holds no state, so each call stands alone, but the caller must pair every index with a
 * target of the matching type, or the first cast throws ClassCastException.
 */
package app.clicks;

import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.appbar.MaterialToolbar;
import auth.callbacks.AuthListener;
import app.cells.BindableItem;
import help.analytics.HelpAnalytics;
import analytics.events.ScreenAnalyticsHolder;
import scopes.ViewModelScopes;
import screens.ScreenLookup;
import app.welsaria.diff.StoryCellActions;
import app.currency3.UiHelpers;
import unnamed.CommonUtils2;
import app.update.AppUpdateConfig;
import updater.UpdateController;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.design.components.readonly.DesignMultiLineTextFieldWithPreview;
import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.auth.main.presentation.fragment.ForgotPinDialogFragment;
import inv.feature.auth.main.presentation.viewmodel.ForgotPinViewModel;
import inv.feature.bpi.impl.presentation.fragment.BpiChooseAccountDialog;
import inv.feature.chat.impl.presentation.fragment.ChatFragment;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateCompletionFragment;
import inv.feature.corpactionsmeeting.impl.presentation.accounts.MelteNorAccountSelectionFragment;
import inv.feature.corpactionsreports.impl.presentation.creation.cell.ValueSelectorCell;
import inv.feature.corpactionsreports.impl.presentation.main.VelnoTroReportsMainFragment;
import inv.feature.corppayouts.presentation.RaldaNexDatePickerFragment;
import inv.feature.raldanex.presentation.OperationDetailsFragment;
import inv.feature.raldanex.presentation.OperationDetailsViewModel;
import inv.feature.raldanex.presentation.customview.RaldaNexErrorView;
import inv.feature.dcm.initial.info.api.presentation.IboDetailsScreen;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.list.fragments.DrariRioFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsTestingBottomSheetFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsTestingBottomSheetScreen;
import inv.feature.feed.composite.impl.presentation.FilteredFeedFragment;
import inv.feature.feed.main.impl.presentation.FeedFilterFragment;
import inv.feature.feed.main.impl.presentation.FeedSourceFragment;
import inv.feature.help.faq.impl.presentation.cell.UsefulSectionLongButtonCell;
import inv.feature.help.impl.presentation.HelpSupportNumbersDialog;
import inv.feature.help.impl.presentation.cell.SimpleStoryCell;
import inv.feature.history.impl.presentation.view.HistoryFragment;
import inv.feature.inappupdate.impl.presentation.view.InAppUpdateBlockedFragment;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryDetailFragment;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.ThematicSelectionFragment;
import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;
import inv.feature.market.main.presentation.navigation.MarketMainScreen;
import inv.feature.unqualtesting.api.enums.ScreenType;
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen;
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import ru.melrano.investor.R;
import share.app.navigation.TutorialsScreen;

/**
 * Moved unchanged out of app/clicks/DispatchingClickListener.java: cases 0, 1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 19, 20, 21, 22, 23, 24, 25, 26, 27, default, since no built or goal file constructs them (case 5, the buyback completion screen's, and case 28, the thematic selection's retry, went back).
 * Each goes back when its constructing screen comes in. Cases 1 (the text preview's expand), 2
 * (the forgot-PIN sheet's logout) and 24 (a story cell) are back. Case 15 (the bond order result's to-portfolio button) is back too
 * (session 23): IboOrderResultFragment gives delegatedProperties and UiHelpers dismissScreen.
 * Case 13 (the bond details screen's open-account button) still waits although its screen compiles:
 * the details view model holds no detailsState, and the details model no document with a url,
 * and nothing in the tree tells which link that is. (Session 25 looked again: neither view model,
 * their header, button and load states, the details model, its mapper nor the details response
 * holds a document, an account-opening link or a state named so; the legacy screen's button shows
 * the open-account dialog instead.)
 */
final class DispatchingClickListenerOutlines {
    /**
     * Dispatches on caseIndex, and every branch returns, so nothing falls through. target must
     * have the type its branch casts to: index 4 needs a ChatFragment, while index 25 needs a
     * Toolbar rather than a fragment. Indices 1, 2, 5, 8, 15, 18 and 24 have no branch of their
     * own and reach the default one.
     */
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 0
            case  0:
                StyledPlayerControlView.a((StyledPlayerControlView) target);
                return;
            // case 3
            case  3:
                BpiChooseAccountDialog bpiDialog = (BpiChooseAccountDialog) target;
                KProperty<Object>[] bpiProperties = BpiChooseAccountDialog.$$delegatedProperties;
                // Closes through the router's closeDialog, as case 9 does for the date picker; the
                // fragment cases 6, 10, 12 and 17 call back instead. In each case the router is
                // looked up from the target itself.
                CommonUtils2.closeDialog(CommonUtils2.getRouter(bpiDialog));
                return;
            // case 4
            case  4:
                ChatFragment chatFragment = (ChatFragment) target;
                KProperty<Object>[] chatProperties = ChatFragment.$$delegatedProperties;
                // This branch only hands the click to the fragment's own onCloseClick.
                chatFragment.onCloseClick();
                return;
            // case 6
            case  6:
                MelteNorAccountSelectionFragment accountSelectionFragment = (MelteNorAccountSelectionFragment) target;
                KProperty<Object>[] accountSelectionProperties = MelteNorAccountSelectionFragment.delegatedProperties;
                CommonUtils2.back(CommonUtils2.getRouter(accountSelectionFragment));
                return;
            // case 7
            case  7:
                // The cell click is passed on only as the event name "CLICK" through BindableItem,
                // so the cell's listener decides what it means. Case 9 of
                // RouteClickListenerOutlines sends the same event for the reports header filter
                // cell.
                BindableItem.dispatchEventSimple((ValueSelectorCell) target, "CLICK");
                return;
            // case 9
            case  9:
                RaldaNexDatePickerFragment datePickerFragment = (RaldaNexDatePickerFragment) target;
                KProperty<Object>[] datePickerProperties = RaldaNexDatePickerFragment.$$delegatedProperties;
                CommonUtils2.closeDialog(CommonUtils2.getRouter(datePickerFragment));
                return;
            // case 10
            case  10:
                OperationDetailsFragment operationDetailsFragment = (OperationDetailsFragment) target;
                KProperty<Object>[] operationDetailsProperties = OperationDetailsFragment.$$delegatedProperties;
                // Back is issued before the view model is read, so the navigation call runs
                // whatever the analytics steps below do.
                CommonUtils2.back(CommonUtils2.getRouter(operationDetailsFragment));
                OperationDetailsViewModel viewModel = operationDetailsFragment.getViewModel();
                // Exactly one analytics path runs per click. When the current state holds details,
                // the holder's backClickListener handles the back event. When details is null, the
                // fixed event name below is logged directly through AnalyticsLoggerKt with a null
                // third argument.
                boolean hasDetails = viewModel.state.getValue().details != null;
                ScreenAnalyticsHolder screenAnalyticsHolder = viewModel.analytics;
                if (hasDetails) {
                    screenAnalyticsHolder.backClickListener.onBackClick();
                    return;
                }
                AnalyticsLoggerKt.logEvent(screenAnalyticsHolder.analytics, "VelnoTro OperationDetailsScreen Back Click", null);
                return;
            // case 11
            case  11:
                RaldaNexErrorView payoutsErrorView = (RaldaNexErrorView) target;
                // The view's button listener runs first, so the refresh starts before anything is
                // logged. The refresh event goes to the presenter's analytics, not through the
                // listener.
                payoutsErrorView.onButtonClickListener.invoke();
                AnalyticsLoggerKt.logEvent(payoutsErrorView.presenter.analytics, "VelnoTro Error Refresh Click", null);
                return;
            // case 12
            case  12:
                IboCancelOrderFragment cancelOrderFragment = (IboCancelOrderFragment) target;
                KProperty<Object>[] cancelOrderProperties = IboCancelOrderFragment.delegatedProperties;
                CommonUtils2.back(CommonUtils2.getRouter(cancelOrderFragment));
                return;
            // case 13
            case  13:
                IboDetailsFragment iboDetailsFragment = (IboDetailsFragment) target;
                KProperty<Object>[] iboDetailsProperties = IboDetailsFragment.$$delegatedProperties;
                // The url is read through detailsState.requireValue(), so this branch relies on
                // the details state already holding a value with a document when the button is
                // clicked.
                FragmentExtenstionsKt.openUrl(iboDetailsFragment, iboDetailsFragment.getViewModel().detailsState.requireValue().document.url);
                return;
            // case 14
            case  14:
                DrariRioFragment drariRioFragment = (DrariRioFragment) target;
                KProperty<Object>[] drariRioProperties = DrariRioFragment.delegatedProperties;
                // The getClass result is discarded; the call only dereferences the fragment, so a
                // null target stops here before any router lookup. Case 16 does the same.
                drariRioFragment.getClass();
                CommonUtils2.navigateTo(CommonUtils2.getRouter(drariRioFragment), MarketMainScreen.INSTANCE);
                return;
            // case 16
            case  16:
                IboDetailsTestingBottomSheetFragment iboDetailsTestingBottomSheetFragment = (IboDetailsTestingBottomSheetFragment) target;
                KProperty<Object>[] testingProperties = IboDetailsTestingBottomSheetFragment.delegatedProperties;
                iboDetailsTestingBottomSheetFragment.getClass();
                // The proxy screen is built from the sheet's own screen code,
                // UnqualTestingScreen.TEST, ScreenType.MARKET, and the last IboDetailsScreen that
                // ScreenLookup.findLastScreen finds on this fragment's router. The screen value
                // must be an IboDetailsTestingBottomSheetScreen for the cast to hold. getRouter is
                // called twice, once for the lookup and once to navigate.
                CommonUtils2.navigateTo(CommonUtils2.getRouter(iboDetailsTestingBottomSheetFragment), new WelsaRiaProxyNavigationScreen(((IboDetailsTestingBottomSheetScreen) iboDetailsTestingBottomSheetFragment.screen.getValue()).code, UnqualTestingScreen.TEST, null, ScreenLookup.findLastScreen(CommonUtils2.getRouter(iboDetailsTestingBottomSheetFragment), Reflection.getOrCreateKotlinClass(IboDetailsScreen.class)), ScreenType.MARKET, 4, null));
                return;
            // case 17
            case  17:
                FilteredFeedFragment filteredFeedFragment = (FilteredFeedFragment) target;
                KProperty<Object>[] filteredFeedProperties = FilteredFeedFragment.delegatedProperties;
                // The back click is logged first, then back runs on this fragment's router.
                filteredFeedFragment.getViewModel4().analytics.logBackClick();
                CommonUtils2.back(CommonUtils2.getRouter(filteredFeedFragment));
                return;
            // case 19
            case  19:
                FeedFilterFragment feedFilterFragment = (FeedFilterFragment) target;
                KProperty<Object>[] feedFilterProperties = FeedFilterFragment.delegatedProperties;
                // The order is fixed: applyFilters on the provider runs before the fragment's
                // resetFilters.
                feedFilterFragment.getFilterProvider().applyFilters();
                feedFilterFragment.resetFilters();
                return;
            // case 20
            case  20:
                FeedSourceFragment feedSourceFragment = (FeedSourceFragment) target;
                KProperty<Object>[] feedSourceProperties = FeedSourceFragment.delegates;
                // tryEmit is the non-suspending way to emit, so this plain Java handler can push a
                // refresh signal without a coroutine.
                feedSourceFragment.getScreenSource().refreshEvents.tryEmit(Unit.INSTANCE);
                return;
            // case 21
            case  21:
                ((UsefulSectionLongButtonCell) target).onButtonClick.invoke();
                return;
            // case 22
            case  22:
                HelpSupportNumbersDialog helpSupportNumbersDialog = (HelpSupportNumbersDialog) target;
                KProperty<Object>[] supportNumbersProperties = HelpSupportNumbersDialog.delegatedProperties;
                // The abroad number is resolved from resources once, and that same string is
                // logged and then dialed, so the logged number matches the dialed one. Case 20 of
                // RouteClickListenerOutlines does the same with phone_sber.
                String string = helpSupportNumbersDialog.getString(R.string.phone_from_abroad);
                ((HelpAnalytics) helpSupportNumbersDialog.viewModelLazy.getValue()).onPhoneClick(string);
                FragmentExtenstionsKt.dialPhone(helpSupportNumbersDialog, string);
                return;
            // case 23
            case  23:
                Function0<Unit> onStoryClick = ((SimpleStoryCell) target).onClick;
                // A SimpleStoryCell may have no click callback; in that case the click is ignored.
                if (onStoryClick != null) {
                    onStoryClick.invoke();
                }
                return;
            // case 25
            case  25:
                // This branch receives the history screen's Toolbar, not the fragment. The router
                // therefore comes from getViewRouter on the view rather than from getRouter on a
                // fragment.
                Toolbar historyToolbar = (Toolbar) target;
                KProperty<Object>[] historyProperties = HistoryFragment.delegatedProperties;
                CommonUtils2.back(CommonUtils2.getViewRouter(historyToolbar));
                return;
            // case 26
            case  26:
                InAppUpdateBlockedFragment updateBlockedFragment = (InAppUpdateBlockedFragment) target;
                KProperty<Object>[] updateBlockedProperties = InAppUpdateBlockedFragment.delegatedProperties;
                // When the update config reports no in-app update, the activity opens the app
                // store and the branch stops there. Otherwise the update controller's startUpdate
                // runs.
                if (!((AppUpdateConfig) updateBlockedFragment.cdnChecker.getValue()).isInAppUpdateAvailable()) {
                    ViewModelScopes.openAppStore(updateBlockedFragment.requireActivity());
                    return;
                }
                view.setEnabled(false);
                ((UpdateController) updateBlockedFragment.secondaryViewModel.getValue()).startUpdate();
                return;
            // case 27
            case  27:
                RegularSelectionCategoryDetailFragment categoryDetailFragment = (RegularSelectionCategoryDetailFragment) target;
                KProperty<Object>[] categoryDetailProperties = RegularSelectionCategoryDetailFragment.delegatedProperties;
                categoryDetailFragment.navigateBack();
                return;
            // case default
            // Every index without its own case lands here, including negatives and anything above
            // 28, and target is then cast to DesignErrorWithButtonView.
            default:
                // The target here is the error view itself. As in case 25, its router is found
                // from the view with getViewRouter.
                DesignErrorWithButtonView errorWithButtonView = (DesignErrorWithButtonView) target;
                KProperty<Object>[] welveLioProperties = WelveLioDetailFragment.delegatedProperties;
                // Builds the tutorials ProductScreen with the argument 9 and opens it through
                // UiHelpers.openScreen rather than CommonUtils2.navigateTo.
                TutorialsScreen.ProductScreen productScreen = new TutorialsScreen.ProductScreen(9);
                UiHelpers.openScreen(CommonUtils2.getViewRouter(errorWithButtonView), productScreen);
                return;
        }
    }
}
