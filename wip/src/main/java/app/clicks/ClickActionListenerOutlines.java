/*
 * Turns a click into one of many screen actions. The constructor stores an action number and a
 * target object, and onClick switches on the number, casts the target to the type that case
 * expects and calls into it. Most cases hand the click to a fragment's view model or navigate back
 * through the router found in the fragment's parents. Some also log analytics or pass a result to
 * another screen under a request key. The caller must pair each number with the right target,
 * since a target of the wrong type makes the cast throw ClassCastException, and every case returns
 * at once, so none falls through to the next.
 */
package app.clicks;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import app.support.util.FragmentResults;
import bundles.BundleBuilder;
import inv.design.components.cell.DesignPropertyCell;
import inv.design.components.readonly.DesignMultiLineTextFieldWithPreview;
import inv.feature.auth.main.presentation.fragment.NewFingerprintFragment;
import inv.feature.beta.impl.presentation.BetaAgreementFragment;
import inv.feature.beta.impl.presentation.model.BetaAgreementViewModel;
import inv.feature.bpi.impl.presentation.fragment.BpiApplicationFragment;
import inv.feature.collection.presentation.cell.CollectionHeaderCell;
import inv.feature.velnotro.impl.presentation.common.fragment.MelteNorInfoDialogFragment;
import inv.feature.corpactionsbuybacks.impl.presentation.operation.BuybackOperationDetailsFragment;
import inv.feature.corpactionsmeeting.impl.presentation.confirmation.VelnoTroConfirmationFragment;
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingFragment;
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.BaseReportsChoosePeriodDialog;
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportsFilterMainFragment;
import inv.feature.corppayouts.presentation.DistributionCardFragment;
import inv.feature.raldanex.presentation.DistributionCardViewModel;
import inv.feature.raldanex.presentation.cells.FilterValueTextCell;
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails;
import inv.feature.dcm.initial.info.api.presentation.IboDetailsScreen;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsTestingBottomSheetFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.screens.IboDetailsTestingBottomSheetScreen;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells.PdfLinkCell;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsInfoFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.fragments.DrariRioFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.IboParticipationFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.viewmodels.IboParticipationViewModel;
import inv.feature.feed.composite.impl.presentation.DisclaimerFragment;
import inv.feature.feed.composite.impl.presentation.FeedFragment;
import inv.feature.feed.composite.impl.presentation.FiltersFragment;
import inv.feature.feed.composite.impl.presentation.FiltersViewModel;
import inv.feature.feed.composite.impl.presentation.cell.FilterCrossCell;
import inv.feature.feed.main.impl.presentation.FeedFilterFragment;
import inv.feature.unqualtesting.api.enums.ScreenType;
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen;
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import app.analytics.bonds.BondsAnalytics;
import analytics.events.ScreenEventBus;
import app.carousel.CarouselEventHandler;
import app.cells.BindableItem;
import cells.ClickableCell;
import navigation.ScreenLookup;
import unnamed.CommonUtils2;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ru.melrano.investor.R;

/**
 * Moved unchanged out of ClickActionListener (app/clicks/ClickActionListener.java): actions 0 to 27 but 18,
 * and the default, since no built, tab-root or goal file constructs them; the dual card holder's
 * left click (action 18) stays. Each goes back into ClickActionListener when its constructing
 * screen comes in.
 * Actions 1, 3, 8, 10, 13, 21, 24 and 27 are back (13, the report period screen's back arrow, in session 24).
 * Action 16 (a filter value row) is back too (session 22): the cell's filterId, filterContent and
 * onClick are fields now (@JvmField), as the case reads them.
 * Action 20 (a legacy pdf link row) is back too (session 23): the legacy PdfLinkCell's url is no
 * longer private, so the case's getUrl stands.
 */
public final class ClickActionListenerOutlines implements View.OnClickListener {
    /**
     * Selects the switch case in onClick; any value with no case of its own, negative ones
     * included, goes to the default branch.
     */
    public final int action;
    /**
     * The object the chosen case acts on; each case casts it to its own type, so it must match the
     * action it was built with.
     */
    public final Object target;

    public ClickActionListenerOutlines(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        // Used only by case 15 as a flag: it stays 0 unless the distribution card's current state
        // holds details, and then becomes 1.
        int hasDetails = 0;
        switch (action) {
            case 0:
                StyledPlayerControlView.i_2 adapter = (StyledPlayerControlView.i_2) target;
                StyledPlayerControlView styledPlayerControlView = adapter.this$0$;
                com.google.android.exoplayer2.Player player = styledPlayerControlView.O;
                // With no player on the control view the click does nothing, and the call after
                // the update is skipped as well.
                if (player != null) {
                    cb.o_2 parameters = player.A();
                    styledPlayerControlView.O.q(parameters.a().b(3).e().a());
                    styledPlayerControlView.y0.dismiss();
                    return;
                }
                return;
            case 2:
                // The cell's own static handler does the work; this case only casts the target.
                DesignPropertyCell.onCellClick((DesignPropertyCell) target);
                return;
            case 4:
                NewFingerprintFragment newFingerprintFragment = (NewFingerprintFragment) target;
                newFingerprintFragment.getViewModel().onButtonClick();
                return;
            case 5:
                BetaAgreementFragment betaAgreementFragment = (BetaAgreementFragment) target;
                BetaAgreementViewModel betaAgreementViewModel = (BetaAgreementViewModel) betaAgreementFragment.viewModel$delegate.getValue();
                // The agreement is accepted through the repository first, and only then is the
                // dismiss event sent, with a null payload.
                betaAgreementViewModel.repository.accept();
                betaAgreementViewModel.dismissEvent.k(null);
                return;
            case 6:
                BpiApplicationFragment bpiApplicationFragment = (BpiApplicationFragment) target;
                bpiApplicationFragment.getViewModel().onButtonClick();
                return;
            case 7:
                ((CollectionHeaderCell) target).handleClick(view, null);
                return;
            case 9:
                BuybackOperationDetailsFragment.onCancelButtonClick((BuybackOperationDetailsFragment) target);
                return;
            case 11:
                VelnoTroVotingFragment velnoTroVotingFragment = (VelnoTroVotingFragment) target;
                velnoTroVotingFragment.getViewModel().onButtonClick();
                return;
            case 12:
                BaseReportsChoosePeriodDialog baseReportsChoosePeriodDialog = (BaseReportsChoosePeriodDialog) target;
                // The result bundle holds the request key mapped to null, so a listener on
                // date_period_request_key receives the key with no period value.
                FragmentResults.setResult(BundleBuilder.bundleOf(TuplesKt.to("date_period_request_key", (Object) null)), baseReportsChoosePeriodDialog, "date_period_request_key");
                // The dismiss comes only after the result is set, so the result is already posted
                // when the dialog goes away.
                baseReportsChoosePeriodDialog.dismiss();
                return;
            case 14:
                ReportsFilterMainFragment reportsFilterMainFragment = (ReportsFilterMainFragment) target;
                // The interactor applies the filters first; the empty bundle that follows carries
                // nothing but its request key, and the router then goes back.
                reportsFilterMainFragment.getViewModel().filterInteractor.apply();
                Bundle bundle = BundleBuilder.emptyBundle();
                reportsFilterMainFragment.getParentFragmentManager().N0(bundle, "filter_applied_request_key");
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(reportsFilterMainFragment));
                return;
            case 15:
                DistributionCardFragment distributionCardFragment = (DistributionCardFragment) target;
                // Navigates back first, whatever the state holds; the steps after it only choose
                // between the event bus's back listener and an analytics event.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(distributionCardFragment));
                DistributionCardViewModel distributionCardViewModel = distributionCardFragment.getViewModel();
                // Reads the current state once: non-null details route the click to the back
                // listener, while null details only log the back click event.
                if (distributionCardViewModel.stateFlow.getValue().details != null) {
                    hasDetails = 1;
                }
                ScreenEventBus screenEventBus = distributionCardViewModel.screenEventBus;
                if (hasDetails != 0) {
                    screenEventBus.backClickListener.onClick();
                    return;
                } else {
                    AnalyticsLoggerKt.logEvent(screenEventBus.analytics, "VelnoTro CardDetailsScreen Back Click", null);
                    return;
                }
            case 17:
                IboDetailsTestingBottomSheetFragment iboDetailsTestingBottomSheetFragment = (IboDetailsTestingBottomSheetFragment) target;
                // Builds the proxy screen from the testing sheet's survey code and the last
                // IboDetailsScreen in the router's stack, then pushes it forward. The router is
                // looked up from the fragment's parents twice, once for the lookup and once for
                // the navigation.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(iboDetailsTestingBottomSheetFragment), new WelsaRiaProxyNavigationScreen(((IboDetailsTestingBottomSheetScreen) iboDetailsTestingBottomSheetFragment.screen$delegate.getValue()).getSurveyCode(), UnqualTestingScreen.TEST, null, ScreenLookup.findLastScreen(CommonUtils2.findConveyRouterInParents(iboDetailsTestingBottomSheetFragment), Reflection.getOrCreateKotlinClass(IboDetailsScreen.class)), ScreenType.MARKET, 4, null));
                return;
            case 19:
                BindableItem.HolderRef holderRef = (BindableItem.HolderRef) target;
                // An empty payload list goes with the CLICK event.
                List emptyList = CollectionsKt.emptyList();
                BindableItem component = holderRef.getHolder().component;
                // A holder with no component, or a component with no event handler, makes the
                // click do nothing.
                if (component != null) {
                    CarouselEventHandler eventHandler = component.eventHandler;
                    if (eventHandler != null) {
                        eventHandler.handleEvent(component, "CLICK", emptyList);
                    }
                }
                return;
            case 22:
                DrariRioFragment drariRioFragment = (DrariRioFragment) target;
                drariRioFragment.getViewModel().onButtonClick();
                return;
            case 23:
                IboParticipationFragment iboParticipationFragment = (IboParticipationFragment) target;
                IboParticipationViewModel iboParticipationViewModel = (IboParticipationViewModel) iboParticipationFragment.viewModel$delegate.getValue();
                IboOrderDetails iboOrderDetails = (IboOrderDetails) iboParticipationViewModel.getOrderDetails().d();
                // Nothing happens while the order details are still null.
                if (iboOrderDetails != null) {
                    String isin = iboOrderDetails.getDetails().getIsin();
                    BondsAnalytics bondsAnalytics = iboParticipationViewModel.getAnalyticsTracker();
                    Pair[] pairs = {TuplesKt.to("ISIN", isin)};
                    // The ISIN is logged as the only pair, and after that the same order details
                    // are passed on through the order details event.
                    AnalyticsLoggerKt.logEventPairs(bondsAnalytics.logger, "BondsPublicOffering  Calculator Continue Button Click", pairs);
                    iboParticipationViewModel.getOrderDetailsEvent().k(iboOrderDetails);
                    return;
                }
                return;
            case 25:
                FeedFragment feedFragment = (FeedFragment) target;
                feedFragment.getViewModel().onButtonClick();
                return;
            case 26:
                FiltersFragment filtersFragment = (FiltersFragment) target;
                FiltersViewModel filtersViewModel = filtersFragment.getViewModel();
                // Marks the filter list expanded, empties the selected set in place and then
                // publishes that same set object, now empty, to the mutable selection.
                filtersViewModel.isExpanded = true;
                filtersViewModel.getSelectedFilters().clear();
                filtersViewModel.getMutableSelected().setValue(filtersViewModel.getSelectedFilters());
                return;
            default:
                // Every action without its own case lands here, for example 1 or 28, so such a
                // listener needs a FeedFilterFragment target or the cast throws.
                FeedFilterFragment.onFilterClick((FeedFilterFragment) target);
                return;
        }
    }
}
