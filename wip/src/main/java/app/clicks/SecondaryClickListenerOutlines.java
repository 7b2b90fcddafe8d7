/*
 * A View.OnClickListener that keeps one target object and a case index, both fixed at
 * construction, and on each click runs the action for that index against the target. Each case
 * casts the target to the class it expects and then closes or navigates from a fragment, forwards
 * to a view model, or invokes a cell's callback. Any index without its own case, such as 1, 2, 5
 * to 8, 15, 24 or 27, reaches the default branch, which treats the target as a
 * WelveLioDetailFragment. Both fields are final, so one instance serves one action for its whole
 * life.
 */
package app.clicks;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import app.analytics.bonds.BondsAnalytics;
import app.cells.BindableItem;
import app.text.identity.DensityUtils;
import app.feed.analytics2.FeedType;
import help.analytics.HelpAnalytics;
import routing.AppRouter;
import app.flow.delegate.PortfolioStateStore;
import unnamed.CommonUtils2;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import inv.coreui.view.HintDialog;
import inv.design.components.readonly.DesignMultiLineTextFieldWithPreview;
import inv.feature.auth.main.presentation.fragment.ForgotPinDialogFragment;
import inv.feature.chat.impl.presentation.fragment.ChatFragment;
import inv.feature.chat.impl.presentation.viewmodel.ChatViewModel;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorAccountCell;
import inv.feature.corpactionsmeeting.impl.presentation.result.VelnoTroVotingResultFragment;
import inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts.cell.SelectableFieldCell;
import inv.feature.corpactionsreports.impl.presentation.main.cell.ReportDepoHintsCell;
import inv.feature.corpactionsreports.impl.presentation.result.ReportResultFragment;
import inv.feature.raldanex.presentation.cells.BannerButtonCell;
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails;
import inv.feature.dcm.initial.info.impl.presentation.actual.list.fragments.DrariRioFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.AccountCardCell;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.IboParticipationFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsTestingBottomSheetFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.viewmodels.IboDetailsViewModel;
import inv.feature.feed.composite.impl.presentation.FilteredFeedFragment;
import inv.feature.feed.composite.impl.presentation.ProviderFragment;
import inv.feature.feed.main.api.navigation.FeedScreen$Filter;
import inv.feature.feed.main.impl.presentation.FeedFragment;
import inv.feature.help.faq.impl.presentation.cell.UsefulSectionShortButtonsCell;
import inv.feature.help.impl.presentation.HelpAppAboutFragment;
import inv.feature.help.impl.presentation.HelpMainFragment;
import inv.feature.help.impl.presentation.cell.AppInfoCell;
import inv.feature.help.impl.presentation.navigation.HelpChatSettingsDialogScreen;
import inv.feature.inappupdate.api.presentation.navigation.InAppUpdateInfoScreen;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryDetailFragment;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionFragment;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.ThematicSelectionFragment;
import inv.feature.infoservice.common.presentation.dialog.DifficultInstrumentDialog;
import inv.feature.infoservice.common.presentation.navigation.DifficultType;
import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;
import inv.feature.tutorials.api.presentation.navigation.LessonScreen;
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen;
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Moved unchanged out of SecondaryClickListener (app/clicks/SecondaryClickListener.java): every case
 * of its onClick switch but the hint dialog's close (case 1) and the reports chooser row's (case 7), with the default branch, since no
 * built or goal file constructs them. They go back into that switch when their screens come in.
 * Cases 2, the expanded text preview's collapse, and 6, the voting result's details, are back.
 * Case 8 (the depo hints cell's forward) is back too (session 23): BindableItem gives dispatchEventSimple, dispatchPlainEvent and
 * notifyEventFrom, the static names that it calls, for dispatchEvent and notifyEvent with no params.
 */
public final class SecondaryClickListenerOutlines implements View.OnClickListener {
    /**
     * Selects the branch that onClick runs on every click; a value with no case of its own goes to
     * the default branch.
     */
    public final int caseIndex;
    /**
     * Cast to a different class in each case, so it must match the class that caseIndex expects or
     * the click throws ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come as target first and then index, and nothing is checked here, so a mismatched
     * pair fails only when the view is clicked.
     */
    public SecondaryClickListenerOutlines(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case  0:
                StyledPlayerControlView.a((StyledPlayerControlView) this.target);
                return;
            case  3:
                ForgotPinDialogFragment forgotPinFragment = (ForgotPinDialogFragment) this.target;
                KProperty<Object>[] forgotPinProperties = ForgotPinDialogFragment.$$delegatedProperties;
                forgotPinFragment.dismiss();
                return;
            case  4:
                ChatFragment chatFragment = (ChatFragment) this.target;
                KProperty<Object>[] chatProperties = ChatFragment.$$delegatedProperties;
                // The text is trimmed before both the blank check and the send. For example "  hi
                // " becomes "hi", and input made only of spaces counts as blank and is sent as an
                // empty string.
                String message = StringsKt.trim(chatFragment.getBinding10().messageInput.getText().toString()).toString();
                ChatViewModel viewModel = chatFragment.getViewModel();
                viewModel.getClass();
                boolean isBlank = StringsKt.isBlank(message);
                PortfolioStateStore flowNavigation = viewModel.getRepository();
                // Blank input clears the repository, and any other input is stored there as its
                // title; in both cases sendMessage runs afterwards with the trimmed text.
                if (isBlank) {
                    flowNavigation.clear();
                } else {
                    flowNavigation.setTitle(message);
                }
                chatFragment.getViewModel().sendMessage(message);
                return;
            case  9:
                ReportResultFragment.triggerActionButton((ReportResultFragment) this.target);
                return;
            case  10:
                ((BannerButtonCell) this.target).onButtonClick.invoke();
                return;
            case  11:
                DrariRioFragment drariRioFragment = (DrariRioFragment) this.target;
                KProperty<Object>[] drariRioProperties = DrariRioFragment.delegatedProperties;
                drariRioFragment.getViewModel().onUserNavigate();
                return;
            case  12:
                AccountCardCell accountCardCell = (AccountCardCell) this.target;
                // The callback receives the id of the account that the cell shows, not the account
                // object.
                accountCardCell.onAccountClick.invoke(accountCardCell.account.id);
                return;
            case  13:
                IboParticipationFragment iboParticipationFragment = (IboParticipationFragment) this.target;
                KProperty<Object>[] participationProperties = IboParticipationFragment.$$delegatedProperties;
                IboParticipationViewModel iboParticipationViewModel = (IboParticipationViewModel) iboParticipationFragment.viewModel.getValue();
                // Logging and the order event happen only when order details are present; with
                // null details the click still hides the keyboard.
                IboOrderDetails iboOrderDetailsWithCalculations = iboParticipationViewModel.orderDetailsLiveData.getValue();
                if (iboOrderDetailsWithCalculations != null) {
                    String isin = iboOrderDetailsWithCalculations.offering.isin;
                    BondsAnalytics bondsAnalytics = iboParticipationViewModel.analytics;
                    // The offering's ISIN is sent as the event's only parameter pair, under the
                    // key ISIN.
                    Pair[] pairs = {TuplesKt.to("ISIN", isin)};
                    AnalyticsLoggerKt.logEventPairs(bondsAnalytics.analytics, "BondsPublicOffering  Calculator Continue Button Click", pairs);
                    // Setting openOrderEvent after logging hands the same details object to
                    // whoever observes that event.
                    iboParticipationViewModel.openOrderEvent.setValue(iboOrderDetailsWithCalculations);
                }
                // Runs on every click of this button, whether or not details were present.
                DensityUtils.hideKeyboard(iboParticipationFragment, true);
                return;
            case  14:
                IboDetailsTestingBottomSheetFragment iboDetailsTestingBottomSheetFragment = (IboDetailsTestingBottomSheetFragment) this.target;
                KProperty<Object>[] testingProperties = IboDetailsTestingBottomSheetFragment.delegatedProperties;
                AppRouter router = CommonUtils2.getRouter(iboDetailsTestingBottomSheetFragment);
                // Falls back to the default lesson when no option is configured
                String option = ((IboDetailsViewModel) iboDetailsTestingBottomSheetFragment.viewModel.getValue()).configInteractor.config.getOption("aboutComplexInstrumentLesson");
                // Only a null option falls back to the default key; an empty string from the
                // config is passed on as it is.
                CommonUtils2.navigateTo(router, new LessonScreen(null, option == null ? "iboComplexFinancialAsset" : option, "IboDetailsTesting", 1, null));
                return;
            // case 15 (DualCardViewHolder) is back in app.clicks.SecondaryClickListener
            case  16:
                FilteredFeedFragment filteredFeedFragment = (FilteredFeedFragment) this.target;
                KProperty<Object>[] filteredFeedProperties = FilteredFeedFragment.delegatedProperties;
                filteredFeedFragment.getViewModel4().retry();
                return;
            case  17:
                ProviderFragment.onActionClick((ProviderFragment) this.target);
                return;
            case  18:
                FeedFragment feedFragment = (FeedFragment) this.target;
                KProperty<Object>[] feedProperties = FeedFragment.delegatedProperties;
                // The filter click is logged before navigation. getScreenSource must return a
                // FeedType.MainFeed, or the cast throws and no navigation happens.
                feedFragment.getInteractor().logFilterClick((FeedType.MainFeed) feedFragment.getScreenSource());
                // FeedScreen$Filter.INSTANCE is one shared screen object, pushed through the
                // fragment's router with navigateTo.
                CommonUtils2.navigateTo(CommonUtils2.getRouter(feedFragment), FeedScreen$Filter.INSTANCE);
                return;
            case  19:
                ((UsefulSectionShortButtonsCell) this.target).onButtonClick.invoke();
                return;
            case  20:
                HelpAppAboutFragment helpAppAboutFragment = (HelpAppAboutFragment) this.target;
                KProperty<Object>[] appAboutProperties = HelpAppAboutFragment.delegatedProperties;
                helpAppAboutFragment.getClass();
                // The update info screen is opened through showDialog on the fragment's router
                // rather than pushed with navigateTo.
                CommonUtils2.showDialog(CommonUtils2.getRouter(helpAppAboutFragment), new InAppUpdateInfoScreen(true, 0, 2, null));
                return;
            case  21:
                HelpMainFragment helpMainFragment = (HelpMainFragment) this.target;
                KProperty<Object>[] helpMainProperties = HelpMainFragment.delegatedProperties;
                ((HelpAnalytics) helpMainFragment.viewModelLazy.getValue()).onSettingsClick();
                CommonUtils2.showDialog(CommonUtils2.getRouter(helpMainFragment), HelpChatSettingsDialogScreen.INSTANCE);
                return;
            case  22:
                ((AppInfoCell) this.target).onClick.invoke();
                return;
            case  25:
                RegularSelectionCategoryDetailFragment categoryDetailFragment = (RegularSelectionCategoryDetailFragment) this.target;
                KProperty<Object>[] categoryDetailProperties = RegularSelectionCategoryDetailFragment.delegatedProperties;
                categoryDetailFragment.navigateBack();
                return;
            case  26:
                RegularSelectionFragment regularSelectionFragment = (RegularSelectionFragment) this.target;
                KProperty<Object>[] regularSelectionProperties = RegularSelectionFragment.delegatedProperties;
                regularSelectionFragment.closeScreen();
                return;
            case  28:
                DifficultInstrumentDialog difficultInstrumentDialog = (DifficultInstrumentDialog) this.target;
                KProperty<Object>[] difficultInstrumentProperties = DifficultInstrumentDialog.delegatedProperties;
                // The dialog screen's difficultType must be DifficultType.Testing. Its code,
                // together with UnqualTestingScreen.TEST, builds the proxy screen, which is pushed
                // with navigateTo rather than shown as a dialog.
                CommonUtils2.navigateTo(CommonUtils2.getRouter(difficultInstrumentDialog), new WelsaRiaProxyNavigationScreen(((DifficultType.Testing) difficultInstrumentDialog.getScreen().difficultType).code, UnqualTestingScreen.TEST, null, null, null, 28, null));
                return;
            // There is no case 23, so index 23 and every other unlisted value end here and cast
            // target to WelveLioDetailFragment.
            default:
                WelveLioDetailFragment welveLioDetailFragment = (WelveLioDetailFragment) this.target;
                KProperty<Object>[] welveLioProperties = WelveLioDetailFragment.delegatedProperties;
                // loadWelveLio runs for every click that reaches the default branch.
                welveLioDetailFragment.loadWelveLio();
                return;
        }
    }
}
