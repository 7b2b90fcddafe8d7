/*
 * Routes a view click to one of several screen actions, chosen by the integer action given at
 * construction, with the target object cast to the type that action expects. Each case reads
 * lazily held dependencies from the target, such as view models, listeners and screen data. It
 * then reloads data, logs analytics, dismisses a dialog or navigates back through a router found
 * among the fragment's parents. Any action code without its own case falls to the default branch,
 * which treats the target as the dividend fragment. So a mismatched code and target fails with a
 * ClassCastException on the first click, not at construction.
 */
package app.clicks2;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;

import research.review.ui.DisclaimerViewHolder;

import inv.feature.auth.main.presentation.fragment.ForgotPinDialogFragment;
import inv.feature.auth.main.presentation.fragment.SmsConfirmationFragment;
import inv.feature.auth.main.presentation.navigation.SmsHelpScreen;
import inv.feature.bpi.impl.presentation.fragment.BpiChooseAccountDialog;
import inv.feature.bpi.impl.presentation.navigation.BpiChooseAccountScreen;
import inv.feature.bpi.impl.presentation.viewmodel.BpiChooseAccountViewModel;
import inv.feature.corpactionsmeeting.impl.presentation.accounts.MelteNorAccountSelectionFragment;
import inv.feature.corpactionsmeeting.impl.presentation.result.VelnoTroVotingResultFragment;
import inv.feature.corpactionsreports.impl.presentation.details.VelnoTroSelveRioFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.list.fragments.DrariRioFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates.HeaderFragmentDelegate;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.screens.IboParticipationScreen;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderFragment;
import inv.feature.feed.composite.impl.presentation.PublicationFragment;
import inv.feature.feed.main.impl.presentation.FeedSourceFragment;
import inv.feature.help.faq.impl.presentation.HelpFaqAnswerFragment;
import inv.feature.help.impl.presentation.HelpAppAboutFragment;
import inv.feature.help.impl.presentation.cell.AppInfoCell;
import inv.feature.help.impl.presentation.cell.TextCell;
import inv.feature.history.impl.presentation.view.OperationHistoryDetailsFragment;
import inv.feature.inappupdate.api.presentation.navigation.InAppUpdateInfoScreen;
import inv.feature.inappupdate.impl.presentation.view.InAppUpdateInfoFragment;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryDetailFragment;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionFragment;
import inv.feature.infoservice.common.presentation.dialog.DifficultInstrumentDialog;
import inv.feature.infoservice.elrano.instrument.presentation.cell.IndicatorAuthorsCell;
import inv.feature.infoservice.investidea.impl.presentation.fragment.WelveLioSectionFragment;
import inv.feature.infoservice.welvelio.impl.presentation.navigation.WelveLioSectionScreen;
import inv.feature.instrument.dividend.presentation.InstrumentDetailDividendFragment;
import inv.feature.instrument.dividend.presentation.model.LotOfList;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import share.app.navigation.TutorialsScreen;

/**
 * Moved unchanged out of DispatchingClickListener (app/clicks2/DispatchingClickListener.java): every case but
 * the legacy DCM list's useful-tips card (12), with the default branch, since no built or goal file constructs them.
 * Each goes back into DispatchingClickListener's switch when its constructing screen comes in.
 * Cases 1, 5, 7, 11, 15, 16, 17, 18, 20, 21, 23, 25, 26 and 28 are back.
 * Case 0 (the not-investment-advice dialog's close) is back too (session 23): the dialog compiles, and
 * its companion is read as Companion, the name Kotlin gives it (one edited line).
 */
public final class DispatchingClickListenerOutlines implements View.OnClickListener {
    /**
     * Case selector read on every click; it never changes after construction, so one listener
     * instance always performs the same action.
     */
    public final int action;
    /**
     * Kept as Object so one listener class serves every screen; each case casts it to its own type
     * only when the view is clicked.
     */
    public final Object target;

    /**
     * Target comes first and action second; a wrong pairing of code and object still compiles and
     * fails only on click.
     */
    public DispatchingClickListenerOutlines(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 2:
                ForgotPinDialogFragment fragment2 = (ForgotPinDialogFragment) target;
                KProperty<Object>[] delegatedProperties = ForgotPinDialogFragment.delegatedProperties;
                ((auth.callbacks.AuthListener) fragment2.dismissHandler.getValue()).onClose();
                // Runs after the auth listener's onClose, so the entered PIN is dropped only once
                // the close has been reported.
                fragment2.dropPinDelegate.dropPin();
                break;
            case 3:
                SmsConfirmationFragment fragment3 = (SmsConfirmationFragment) target;
                KProperty<Object>[] properties = SmsConfirmationFragment.properties;
                ((auth.callbacks.AuthListener) fragment3.feature.getValue()).onHelpClicked();
                // The help screen opens as a dialog on the nearest router among the fragment's
                // parents, after the auth listener hears that help was requested.
                unnamed.CommonUtils2.showDialog(unnamed.CommonUtils2.findConveyRouterInParents(fragment3), SmsHelpScreen.instance);
                break;
            case 4:
                BpiChooseAccountDialog dialog2 = (BpiChooseAccountDialog) target;
                KProperty<Object>[] delegatedProperties2 = BpiChooseAccountDialog.delegatedProperties;
                ((BpiChooseAccountViewModel) dialog2.viewModel.getValue())
                        .loadAccounts(((BpiChooseAccountScreen) dialog2.dialogData.getValue()).marketType, "");
                break;
            case 6:
                // The fragment's own static helper does the work; this case only casts and
                // forwards the target.
                MelteNorAccountSelectionFragment.checkBalanceAndProceed((MelteNorAccountSelectionFragment) target);
                break;
            case 8:
                VelnoTroSelveRioFragment.handleButtonClick((VelnoTroSelveRioFragment) target);
                break;
            case 9:
                DrariRioFragment fragment5 = (DrariRioFragment) target;
                KProperty<Object>[] delegatedProperties4 = DrariRioFragment.delegatedProperties;
                // The reload is left wholly to the view model; the fragment's views are not
                // touched here.
                fragment5.getViewModel().reload();
                break;
            case 10:
                HeaderFragmentDelegate delegate2 = (HeaderFragmentDelegate) target;
                IboParticipationViewModel participationViewModel = (IboParticipationViewModel) delegate2.viewModel.getValue();
                String isin = ((IboParticipationScreen) delegate2.screenData.getValue()).details.isin;
                ibo.IboParticipationAnalytics participationAnalytics = participationViewModel.analytics;
                // The event carries one key-value pair, the ISIN from the participation screen's
                // details, so the log shows which instrument the return button was pressed for.
                Pair[] pairs = {TuplesKt.to("ISIN", isin)};
                inv.library.analytics.api.domain.AnalyticsEvents.logEvent(participationAnalytics.tracker,
                        "BondsPublicOffering  Calculator Return Button Click", pairs);
                // The router is searched from the delegate's fragment field, and back navigation
                // happens only after the event is logged.
                unnamed.CommonUtils2.goBack(unnamed.CommonUtils2.findConveyRouterInParents(delegate2.fragment));
                break;
            case 13:
                PublicationFragment fragment7 = (PublicationFragment) target;
                KProperty<Object>[] bindingProperties = PublicationFragment.bindingProperties;
                // The view model's close listener hears of the close before the router pops the
                // screen.
                fragment7.getViewModel().closeListener.onClose();
                unnamed.CommonUtils2.goBack(unnamed.CommonUtils2.findConveyRouterInParents(fragment7));
                break;
            case 14:
                FeedSourceFragment fragment8 = (FeedSourceFragment) target;
                KProperty<Object>[] delegates = FeedSourceFragment.delegates;
                // Source details are opened with the fragment's source data before the current
                // screen is popped from the router.
                fragment8.getViewModel().openSourceDetails(fragment8.getSourceData());
                unnamed.CommonUtils2.goBack(unnamed.CommonUtils2.findConveyRouterInParents(fragment8));
                break;
            case 19:
                history.cells.DiffCell it = (history.cells.DiffCell) target;
                int i = history.cells.DiffCell.VIEW_TYPE;
                app.history.HistoryItemViewState historyItemViewState = (app.history.HistoryItemViewState) it.getItem();
                // A null item makes the click do nothing; otherwise the item goes to the cell's
                // onItemClick callback.
                if (historyItemViewState != null) {
                    it.onItemClick.invoke(historyItemViewState);
                    break;
                }
                break;
            case 22:
                InAppUpdateInfoFragment fragment10 = (InAppUpdateInfoFragment) target;
                KProperty<Object>[] bindingProperties3 = InAppUpdateInfoFragment.bindingProperties;
                // The cancel snackbar shows only when the config enables it; the analytics and
                // dismissal below run either way.
                if (fragment10.getConfig().isCancelSnackbarEnabled()) {
                    fragment10.showCancelSnackbar();
                }
                // Manual and automatic update prompts are tracked as different dismiss events,
                // chosen by the screen's manualUpdate flag.
                if (((InAppUpdateInfoScreen) fragment10.screenLazy.getValue()).getManualUpdate()) {
                    fragment10.getAnalytics().trackManualUpdateDismiss();
                } else {
                    fragment10.getAnalytics().trackUpdateDismiss();
                }
                // Dismissal allows state loss, so it still goes through if the click lands after
                // the host's state has been saved.
                fragment10.dismissAllowingStateLoss();
                break;
            case 24:
                RegularSelectionFragment fragment12 = (RegularSelectionFragment) target;
                KProperty<Object>[] delegatedProperties8 = RegularSelectionFragment.delegatedProperties;
                // Loading is shown before the request goes out; the category and selection ids
                // both come from the fragment's screen object.
                fragment12.showLoading();
                fragment12.getViewModel().getRegularSelection(fragment12.getScreen().categoryId, fragment12.getScreen().selectionId);
                break;
            case 27:
                WelveLioSectionFragment fragment13 = (WelveLioSectionFragment) target;
                KProperty<Object>[] bindingProperties5 = WelveLioSectionFragment.bindingProperties;
                welvelio.WelveLioSectionBinding binding = fragment13.getBinding();
                // 8 is View.GONE and 0 is View.VISIBLE, so the error and content views are hidden
                // and only the progress view shows while the section loads.
                binding.errorView.setVisibility(8);
                binding.progressView.setVisibility(0);
                binding.contentView.setVisibility(8);
                // The section comes from the screen data, so the load repeats the request the
                // screen was opened with.
                fragment13.getViewModel().loadSection(((WelveLioSectionScreen) fragment13.screenData.getValue()).section);
                break;
            default:
                // Every action code without a case above lands here, so for all of them the target
                // must be the dividend fragment.
                InstrumentDetailDividendFragment fragment14 = (InstrumentDetailDividendFragment) target;
                InstrumentDetailDividendFragment.Companion companion2 = InstrumentDetailDividendFragment.companion;
                fragment14.getBinding().hintView.setVisibility(8);
                // Runs after the hint is hidden (8 is View.GONE); the lot display switches to
                // POSTFIX before the lots click is tracked with the fragment's analytics params.
                fragment14.getViewModel().setLotOfList(LotOfList.POSTFIX);
                ((app.analytics11.AnalyticsTracker) fragment14.featureLazy.getValue()).trackLotsClick((app.analytics11.InstrumentAnalyticsCommonParams) fragment14.analyticsParamsLazy.getValue());
                break;
        }
    }
}
