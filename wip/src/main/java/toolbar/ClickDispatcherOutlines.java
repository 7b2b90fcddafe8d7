/*
 * Reacts to a view click by picking one behaviour from a fixed id and applying it to a single
 * target object, which that case casts to the type it expects. The constructor stores both values,
 * and onClick switches on the id. Each case then calls into that target's view model, analytics,
 * router or callback and returns. The caller must pair each id with the matching target type,
 * because a mismatched target fails at the cast with a ClassCastException before anything else
 * runs.
 */
package toolbar;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import app.analytics11.AnalyticsTracker;
import app.analytics11.InstrumentAnalyticsCommonParams;

import bundle.BundleBuilder;

import app.cells.BindableItem;

import fragmentext.FragmentExtensions;

import app.history5.HistoryFilter;

import app.instrument4.InstrumentDetail;

import instrument.detail.state.InstrumentMainDetailScreenState;

import inv.design.view.operation.OperationStatusLayout;
import inv.feature.help.faq.impl.presentation.HelpFaqSearchFragment;
import inv.feature.help.impl.presentation.cell.MapCell;
import inv.feature.history.impl.filter.presentation.view.HistoryFilterFragment;
import inv.feature.history.impl.filter.presentation.viewmodel.HistoryFilterViewModel;
import inv.feature.infoservice.sollevel.impl.presentation.cell.RegularSelectionInstrumentDisclaimerCell;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryFragment;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.ThematicSelectionFragment;
import inv.feature.infoservice.common.presentation.fragment.HintFragment;
import inv.feature.infoservice.finindicators.instrument.presentation.fragment.FinancialIndicatorsPeriodsFragment;
import inv.feature.infoservice.forecast.impl.presentation.cell.ForecastDetailDisclaimerCell;
import inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioHeaderCell;
import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;
import inv.feature.infoservice.research.impl.view.ResearchCommentListFragment;
import inv.feature.infoservice.research.impl.view.adapter.ResearchCommentsPagerAdapter;
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment;
import inv.feature.instrument.main.presentation.dialog.TestingRequiredDialog;
import inv.feature.instrument.overview.presentation.OtcDisclaimerFragment;
import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel;
import inv.feature.ipo.info.impl.presentation.navigation.IpoCancelOrderConfirmScreen;
import inv.feature.ipo.info.impl.presentation.navigation.IpoCancelOrderNewScreen;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoCancelOrderErrorFragmentDelegate;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderConfirmFragment;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderFragment;
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelOrderViewModel;
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaParticipationFragment;
import inv.feature.margintrade.detail.impl.presentation.cells.PortfolioObbeBexCell;
import inv.feature.market.main.composite.presentation.cell.InstrumentCarouselCell;
import inv.feature.briritia.api.presentation.model.BririTiaOperationType;
import inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialogRedesigned;
import inv.feature.nontrade.impl.presentation.fragment.newoperation.NewOperationFragment;
import inv.feature.briritia.impl.presentation.fragment.newoperation.cell.InputSumCell;
import inv.feature.nontrade.impl.presentation.fragment.withdrawresult.WithdrawResultFragment;
import inv.feature.nontrade.impl.presentation.navigation.PortfolioOperationInfoDialogScreen;
import inv.feature.notification.feed.impl.presentation.cell.UniversalNotificationCell;
import inv.feature.portfolio.coreui.cell.HeaderCell;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment;
import inv.feature.tutorials.api.presentation.navigation.LessonScreen;
import inv.network.entity.portfolio.OperationHistoryItem;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import app.paging.PagingEventSink;

import app.result2.LoadResult;

import research.review.ui.CommentSelectionButtonHolder;

import app.stoploss.ui.StoplossHistoryHolder;

import unnamed.CommonUtils2;

import app.ipo.list.UsefulCardsViewHolder;

/**
 * Moved unchanged out of ClickDispatcher (toolbar/ClickDispatcher.java): every case but 5, 13, 19 and the
 * default, since no built or goal file constructs them. Each goes back into ClickDispatcher's switch
 * when its constructing file comes in.
 * Cases 0, 7, 9, 16, 20 and 28 are back.
 * Case 27 (the two-button notification's first button) is back in that switch (session 22):
 * TwoButtonsNotificationCell.firstButtonAction is a field now (@JvmField), as the case reads it.
 * Case 4 (the selection category screen's apply) is back too (session 22): the screen gives the
 * delegated-property array in its companion (empty, as BpiPromoFragment's), and sendResultAndExit is
 * no longer private, as the case calls it.
 * Case 22 (the carousel's currencies) is back too (session 23): BindableItem gives dispatchEventSimple, dispatchPlainEvent and
 * notifyEventFrom, the static names that it calls, for dispatchEvent and notifyEvent with no params.
 * Cases 1 (the help map cell) and 8 (the forecast disclaimer) are back too (session 23): each cell gives,
 * under the name that the cases read (onClick), a field for its one callback, action and
 * openDisclaimerAction (@JvmField, added lines).
 * Case 26 (the withdraw result's operation info) is back too (session 23): PortfolioOperationInfoDialogScreen gives itself under the name
 * that the case reads, instance, and WithdrawResultFragment gives the delegated-property array in its companion (empty,
 * as BpiPromoFragment's; @JvmField, added lines).
 */
public final class ClickDispatcherOutlines implements View.OnClickListener {
    /**
     * Held as Object and cast only inside the chosen case, so the same field serves fragments,
     * cells, adapters and holders; nothing checks its type until a click arrives.
     */
    public final Object target;
    /**
     * Fixed at construction, so a given listener instance always runs the same case on every
     * click.
     */
    public final int id;

    /**
     * Takes the target first and the id second; swapping which id goes with which target only
     * shows up as a cast failure on the first click.
     */
    public ClickDispatcherOutlines(Object target, int i) {
        this.id = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Set only by case 14; every other case leaves it null and never reads it.
        InstrumentDetail instrumentDetail = null;
        switch (this.id) {
            // case 2 of ClickDispatcher
            case 2:
                // Case 2 clears the history filter and then pushes the cleared operation types to
                // the view model's config before announcing the reset.
                HistoryFilterFragment historyFilterFragment = (HistoryFilterFragment) this.target;
                KProperty<Object>[] historyFilterProperties = HistoryFilterFragment.delegatedProperties;
                HistoryFilterViewModel historyFilterViewModel = historyFilterFragment.getViewModel();
                // The reset must come before the read on the next line, so the config receives the
                // cleared selection rather than the one the user had before.
                historyFilterViewModel.repository.getFilterStore().reset();
                HistoryFilter historyFilter = (HistoryFilter) historyFilterViewModel.repository.getFilterStore().getFilterFlow().getValue();
                // A missing filter value and a missing list both end as an empty list. For
                // example, a null flow value gives null here, and the next check turns it into
                // emptyList(), so config.update never receives null.
                List<OperationHistoryItem.Type> operationTypeList = historyFilter != null ? historyFilter.getOperationTypeList() : null;
                if (operationTypeList == null) {
                    operationTypeList = CollectionsKt.emptyList();
                }
                historyFilterViewModel.config.update(operationTypeList);
                // Emitted last, so anything reacting to the reset event already sees the updated
                // config.
                historyFilterViewModel.resetEvent.emit(null);
                return;
            // case 3 of ClickDispatcher
            case 3:
                ((RegularSelectionInstrumentDisclaimerCell) this.target).openDisclaimer.invoke();
                // Case 3 does nothing but invoke the cell's openDisclaimer callback with no
                // arguments.
                return;
            // case 6 of ClickDispatcher
            case 6:
                HintFragment hintFragment = (HintFragment) this.target;
                KProperty<Object>[] hintProperties = HintFragment.delegatedProperties;
                // Case 6 only closes the hint fragment it was given.
                FragmentExtensions.close(hintFragment);
                return;
            // case 10 of ClickDispatcher
            case 10:
                WelveLioDetailFragment welveLioDetailFragment = (WelveLioDetailFragment) this.target;
                KProperty<Object>[] welveLioProperties = WelveLioDetailFragment.propertyDelegates;
                // The loading state is shown first, so the screen stays in loading until the view
                // model answers loadIdea. All four arguments come from the fragment's current
                // screen data.
                welveLioDetailFragment.showLoadingState();
                welveLioDetailFragment.getViewModel().loadIdea(welveLioDetailFragment.getScreen().ideaId, welveLioDetailFragment.getScreen().ideaType, welveLioDetailFragment.getScreen().entryPoint, welveLioDetailFragment.getScreen().source);
                return;
            // case 11 of ClickDispatcher
            case 11:
                ResearchCommentsPagerAdapter researchCommentsPagerAdapter = (ResearchCommentsPagerAdapter) this.target;
                KProperty<Object>[] researchCommentProperties = ResearchCommentListFragment.bindingDelegates;
                // The sink is reached through the adapter's member chain and may be null; when it
                // is null, the click has no effect.
                PagingEventSink pagingEventSink = researchCommentsPagerAdapter.e.c.b;
                if (pagingEventSink != null) {
                    pagingEventSink.notifyChanged();
                    return;
                }
                return;
            // case 12 of ClickDispatcher
            case 12:
                ((CommentSelectionButtonHolder) this.target).onButtonClick.invoke();
                // Case 12 invokes the holder's onButtonClick callback and does nothing else.
                return;
            // case 14 of ClickDispatcher
            case 14:
                InstrumentDetailMainFragment instrumentDetailMainFragment = (InstrumentDetailMainFragment) this.target;
                KProperty<Object>[] instrumentDetailProperties = InstrumentDetailMainFragment.delegatedProperties;
                // Reads the current screen state's result, which may be a failure, a loading
                // marker or loaded data.
                Object result = instrumentDetailMainFragment.getViewModel().screenState.getValue().result;
                // Failure and Loading both map to null, and any other result is cast to
                // InstrumentMainDetailScreenState. For example, a click while the data is still
                // loading leaves state null, so no detail is read.
                InstrumentMainDetailScreenState state = (InstrumentMainDetailScreenState) (result instanceof LoadResult.Failure || result instanceof LoadResult.Loading ? null : result);
                if (state != null) {
                    instrumentDetail = state.instrumentDetail;
                }
                // The info click is tracked only when a detail is available, keyed by its
                // instrument key.
                if (instrumentDetail != null) {
                    instrumentDetailMainFragment.getAnalytics().trackInfoClick(instrumentDetail.toInstrumentKey());
                }
                // Shown on every click, even when loading has not finished or has failed and
                // nothing was tracked.
                instrumentDetailMainFragment.showBottomSheet();
                return;
            // case 15 of ClickDispatcher
            case 15:
                // Case 15 records the lesson-open event with the dialog's analytics params and
                // source, then opens the lesson screen through the nearest router found in its
                // parents.
                TestingRequiredDialog testingRequiredDialog = (TestingRequiredDialog) this.target;
                KProperty<Object>[] testingRequiredProperties = TestingRequiredDialog.bindingProperties;
                ((AnalyticsTracker) testingRequiredDialog.viewModel.getValue()).trackLessonOpen((InstrumentAnalyticsCommonParams) testingRequiredDialog.analyticsParams.getValue(), testingRequiredDialog.getScreen().source);
                // Navigation follows tracking, so the event is sent even if routing then fails.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(testingRequiredDialog),
                        new LessonScreen(null, "howtogetqualstatus", "TestingRequired", 1, null));
                return;
            // case 17 of ClickDispatcher
            case 17:
                // The delegate's fragment is cast to IpoCancelOrderFragment, so this id only works
                // for a delegate owned by that fragment. The order is reloaded by the orderId in
                // that fragment's screen data.
                IpoCancelOrderErrorFragmentDelegate ipoCancelOrderErrorFragmentDelegate = (IpoCancelOrderErrorFragmentDelegate) this.target;
                ((IpoCancelOrderViewModel) ipoCancelOrderErrorFragmentDelegate.viewModel.getValue()).loadOrder(((IpoCancelOrderNewScreen) ((IpoCancelOrderFragment) ipoCancelOrderErrorFragmentDelegate.fragment).screenData.getValue()).orderId);
                return;
            // case 18 of ClickDispatcher
            case 18:
                IpoCancelOrderConfirmFragment ipoCancelOrderConfirmFragment = (IpoCancelOrderConfirmFragment) this.target;
                KProperty<Object>[] cancelOrderConfirmProperties = IpoCancelOrderConfirmFragment.delegatedProperties;
                // The cancel model is built from the orderId, simpleSignatureTime and
                // simpleSignature of the dialog's data and stored under "order_cancel_bundle_key".
                Bundle bundle = BundleBuilder.bundleOf(TuplesKt.to("order_cancel_bundle_key", new IpoMakeCancelOrderNewModel(((IpoCancelOrderConfirmScreen) ipoCancelOrderConfirmFragment.dialogData.getValue()).orderId, ((IpoCancelOrderConfirmScreen) ipoCancelOrderConfirmFragment.dialogData.getValue()).simpleSignatureTime, ((IpoCancelOrderConfirmScreen) ipoCancelOrderConfirmFragment.dialogData.getValue()).simpleSignature)));
                // The bundle and "order_cancel_request_key" are handed to the parent
                // FragmentManager's N0 before the dialog leaves, so the result is passed on first.
                ipoCancelOrderConfirmFragment.getParentFragmentManager().N0(bundle, "order_cancel_request_key");
                ComponentActivity activity = ipoCancelOrderConfirmFragment.getActivity();
                // A fragment with no activity skips the back press, so the result is still handed
                // over but the dialog stays open.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            // case 21 of ClickDispatcher
            case 21:
                PortfolioObbeBexCell portfolioObbeBexCell = (PortfolioObbeBexCell) this.target;
                throw null;
            // case 23 of ClickDispatcher
            case 23:
                AccountsOperationsDialogRedesigned accountsOperationsDialogRedesigned = (AccountsOperationsDialogRedesigned) this.target;
                KProperty<Object>[] accountsOperationsProperties = AccountsOperationsDialogRedesigned.delegatedProperties;
                // The withdraw click is tracked before the view model is told, and the dialog's
                // own account operations go with the WITHDRAW type.
                accountsOperationsDialogRedesigned.getTracker().trackWithdrawClick();
                accountsOperationsDialogRedesigned.getViewModel().onOperationSelected(BririTiaOperationType.WITHDRAW, accountsOperationsDialogRedesigned.getDialogData().accountOperations);
                return;
            // case 24 of ClickDispatcher
            case 24:
                NewOperationFragment newOperationFragment = (NewOperationFragment) this.target;
                KProperty<Object>[] newOperationProperties = NewOperationFragment.delegatedProperties;
                // Case 24 hands all further work to the fragment's proceed.
                newOperationFragment.proceed();
                return;
            // case 25 of ClickDispatcher
            case 25:
                ((InputSumCell) this.target).onSumClick.invoke();
                return;
            // the default of ClickDispatcher
            // Any id outside 0 to 28 reloads the composite portfolio screen.
            default:
                // Every id the switch does not list ends here, so the target must be a
                // PortfolioCompositePrimaryFragment whatever the id was.
                PortfolioCompositePrimaryFragment portfolioCompositePrimaryFragment = (PortfolioCompositePrimaryFragment) this.target;
                KProperty<Object>[] compositePrimaryProperties = PortfolioCompositePrimaryFragment.propertyDelegates;
                // A full reload through the view model is the only effect of this branch.
                portfolioCompositePrimaryFragment.getViewModel().reload();
                return;
        }
    }
}
