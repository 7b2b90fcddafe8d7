/*
 * Routes a click to the screen or cell that owns it: onClick receives the owner as an untyped
 * object and a phase number, casts the owner to the type that phase expects and runs that phase's
 * action. Many phases find the nearest navigation router among the owner's parents and go forward
 * or back. Many others hand a load, apply or reset request to the owner's view model. The report
 * creation phase checks the draft and logs analytics, then either creates the report or updates
 * the draft. The operation history phase keeps one flow collector per view lifecycle, in a static
 * map shared by all calls.
 */
package app.ui.click3;

import android.view.View;

import app.text6.LabelResolver;
import app.text6.ReportEvents;
import app.cells.BindableItem;
import velnotro.creation.state.CreationEffect;
import velnotro.creation.state.ReportCreationViewState;
import app.events.click.ClickEvent;
import inv.coreui.cell.DesignErrorCell;
import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon;
import inv.feature.bpi.impl.presentation.fragment.BpiRepeatApplicationFragment;
import inv.feature.bpi.impl.presentation.navigation.BpiApplicationScreen;
import inv.feature.corpactionsbuybacks.impl.presentation.details.cell.HintCell;
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingFragment;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc;
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseDateDialog;
import inv.feature.corpactionsreports.impl.presentation.creation.ReportCreationFragment;
import inv.feature.corpactionsreports.impl.presentation.creation.ReportCreationViewModel;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.ReportsChooseMonthYearDialogFragment;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseDateParams;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseMonthYearParams;
import inv.feature.corpactionsreports.impl.presentation.details.ReportsPdfFragment;
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportsFilterMainFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.delegate.IboCancelOrderErrorFragmentDelegate;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.navigation.IboCancelOrderFragmentScreen;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsErrorFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsQualificationBottomSheetFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.fragments.DrariRioFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.BannerCell;
import inv.feature.dcm.initial.info.impl.presentation.view.CompanyMultiLineTextFieldWithPreview;
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositeFiltersScreen;
import inv.feature.feed.composite.impl.presentation.FeedFragment;
import inv.feature.feed.composite.impl.presentation.FiltersFragment;
import inv.feature.feed.composite.impl.presentation.cell.DisclaimerCell;
import inv.feature.feed.composite.impl.presentation.cell.ReactionCardCell;
import inv.feature.feed.main.impl.presentation.FeedFilterFragment;
import inv.feature.filtering.presentation.SelectionViewModel;
import inv.feature.filtering.presentation.view.SelectionDialog;
import inv.feature.help.impl.presentation.HelpBannerDialog;
import inv.feature.history.impl.filter.presentation.view.HistoryFilterFragment;
import inv.feature.history.impl.presentation.navigation.OperationHistoryDetailsScreen;
import inv.feature.history.impl.presentation.view.OperationHistoryDetailsFragment;
import inv.feature.history.impl.presentation.view.OperationHistoryDetailsFragment$openOrderDetail$$inlined$collectWhenStartedIn$1;
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionInstrumentScreen;
import inv.feature.infoservice.sollevel.impl.presentation.cell.RegularSelectionCategoryBondCell;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryDetailFragment;
import inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionInstrumentFragment;
import inv.feature.market.main.presentation.navigation.MarketMainScreen;
import inv.feature.tutorials.api.presentation.navigation.TopicScreen;
import java.util.Calendar;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.MutableSharedFlow;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import java.util.Map;
import java.util.WeakHashMap;
import kotlinx.coroutines.Job;
import navstate.NavStateStore;
import ui.calendarpicker.ValuePickerAdapter;
import fensavex.ReactionVO;
import report.ReportCreationSummary;
import app.clicks2.ResourceText;
import ru.pellalor.nova.components.calendar.DesignValuePickerField;
import ru.melrano.investor.R;
import unnamed.CommonUtils2;

/**
 * Moved unchanged out of ClickDispatcher (app/ui/click3/ClickDispatcher.java): every case of its
 * onClick switch but the login screen's (kind 2), with the default branch, since their targets
 * are screens and cells still waiting outside the build. They go back into that switch when their
 * screens join the build.
 * Cases 0, 1, 10, 12, 15, 23 and 24 are back.
 * Cases 4 (the buyback hint cell) and 19 (the feed disclaimer cell) are back too (session 23): BindableItem gives dispatchEventSimple, dispatchPlainEvent and
 * notifyEventFrom, the static names that they call, for dispatchEvent and notifyEvent with no params.
 * Case 6 (the voting screen's next question) is back too (session 23): VelnoTroVotingFragment's
 * companion advanceVoting is @JvmStatic (added line), as the case calls it.
 * Case 14 (the DCM list's market button) is back too (session 23): MarketMainScreen gives its one
 * instance under the name that the case reads, INSTANCE (@JvmField, added lines).
 */
public final class ClickDispatcherOutlines {

    /**
     * Holds the order-detail collector job for each view lifecycle owner. The keys are weak, so
     * the map itself never keeps a destroyed view's owner alive, and that entry goes away once the
     * owner is collected. Being static, the map is shared by every fragment instance that reaches
     * phase 26.
     */
    private static final Map<LifecycleOwner, Job> orderDetailCollectors = new WeakHashMap<>();

    /**
     * Each case casts the owner without checking, so the caller must pass an object whose runtime
     * type matches the phase; a mismatch fails with ClassCastException. Any phase not listed falls
     * to the default, which treats the owner as the instrument fragment.
     */
    public static void onClick(Object victim, int phase, View v) {
        switch (phase) {
            case 3:
                KProperty<Object>[] bpiProperties = BpiRepeatApplicationFragment.delegatedProperties;
                // Looks up the router among the fragment's parents and pushes the application
                // screen onto it; the screen is a single shared object instance.
                NavStateStore router = CommonUtils2.findConveyRouterInParents((BpiRepeatApplicationFragment) victim);
                CommonUtils2.navigateForward(router, BpiApplicationScreen.INSTANCE);
                break;
            case 7:
                ReportCreationFragment creationFragment = (ReportCreationFragment) victim;
                KProperty<Object>[] creationProperties = ReportCreationFragment.delegatedProperties;
                ReportCreationViewModel fragmentViewModel = creationFragment.getViewModel();
                ReportCreationViewState report = fragmentViewModel.report;
                // The draft state must be present: a null report ends the click with
                // IllegalArgumentException before any analytics or repository call.
                if (report == null) {
                    String message = "Required value was null.";
                    throw new IllegalArgumentException(message.toString());
                }
                ReportEvents reportEvents = fragmentViewModel.analytics;
                ReportType reportType = fragmentViewModel.reportType;
                ReportCreationSummary reportSummary = report.summary;

                boolean letterSelected = reportSummary.isLetterSelected;
                boolean depoSecSelected = reportSummary.selectedDepoSec != null;
                // Passes the chosen instrument through LabelResolver to get the label sent with
                // the analytics event.
                String shortLabel = LabelResolver.resolveLabel(reportSummary.selectedInstrument);
                DepoAcc depoAccSelected = reportSummary.selectedDepoAcc;
                // True only when an account is chosen and it has no money; no account gives false.
                // For example, an account with hasMoney false yields true here, and that same
                // account then fails the completeness check below.
                boolean depoMoneySelected = depoAccSelected != null && !depoAccSelected.hasMoney;
                // The continue event is logged on every click that gets past the null check,
                // whether or not a report is created afterwards.
                reportEvents.continueClicked(reportType, letterSelected, depoSecSelected, shortLabel, depoMoneySelected);

                DepoAcc selectedDepoAcc = reportSummary.selectedDepoAcc;
                boolean complete = false;
                // The report counts as complete only when an account with money, the security info
                // and an interval are all chosen; any missing piece sends the click to the else
                // branch and the repository is never called.
                if (selectedDepoAcc != null && selectedDepoAcc.hasMoney && reportSummary.selectedSecInfo != null && reportSummary.selectedInterval != null) {
                    complete = true;
                }

                if (complete) {
                    Object result;
                    try {
                        Result.Companion companion = Result.Companion;
                        // createReport runs inside the try, so any Throwable it throws, runtime
                        // exceptions included, becomes a failed Result instead of escaping the
                        // click handler.
                        fragmentViewModel.repository.createReport(reportSummary);
                        result = Result.constructor_impl(Unit.INSTANCE);
                    } catch (Throwable throwable) {
                        Result.Companion companion = Result.Companion;
                        result = Result.constructor_impl(ResultKt.createFailure(throwable));
                    }
                    if (Result.isSuccess_impl(result)) {
                        Unit unit = (Unit) result;
                        // On success the view model emits the reset effect to the screen.
                        fragmentViewModel.sendEvent(CreationEffect.ResetEffect.INSTANCE);
                    }
                    Throwable error = Result.exceptionOrNull_impl(result);
                    // On failure the exception itself is dropped, and the user sees a snackbar
                    // built from a string resource with no format arguments.
                    if (error != null) {
                        Object[] resources = new Object[0];
                        ResourceText.ResIdText resIdText = new ResourceText.ResIdText(R.string.corp_action_hint_banner_status_declined, resources);
                        fragmentViewModel.sendEvent(new CreationEffect.ShowSnackbar(resIdText));
                    }
                } else {
                    // The state is read again and must still be non-null; a copy made from it with
                    // the two explicit arguments true and false replaces the draft through
                    // updateReport.
                    ReportCreationViewState report2 = fragmentViewModel.report;
                    if (report2 == null) {
                        String message2 = "Required value was null.";
                        throw new IllegalArgumentException(message2.toString());
                    }
                    // 5 is the bit mask of the arguments left at their current values
                    fragmentViewModel.updateReport(ReportCreationViewState.copyWith(report2, null, true, false, 5));
                }
                break;
            case 9:
                // The PDF fragment handles its own action; this case only forwards the click to
                // it.
                ReportsPdfFragment.onActionClick((ReportsPdfFragment) victim);
                break;
            case 11:
                IboCancelOrderErrorFragmentDelegate fragmentDelegate = (IboCancelOrderErrorFragmentDelegate) victim;
                IboCancelOrderViewModel viewModel = (IboCancelOrderViewModel) fragmentDelegate.viewModel.getValue();
                // Asks the view model to load again for the order id held in the delegate's screen
                // arguments; both the view model and the screen come from lazy holders read
                // through getValue.
                viewModel.load(((IboCancelOrderFragmentScreen) fragmentDelegate.screen.getValue()).orderId);
                break;
            case 13:
                IboDetailsQualificationBottomSheetFragment qualificationSheet = (IboDetailsQualificationBottomSheetFragment) victim;
                KProperty<Object>[] qualificationProperties = IboDetailsQualificationBottomSheetFragment.propertyDelegates;
                qualificationSheet.getClass();
                NavStateStore router3 = CommonUtils2.findConveyRouterInParents(qualificationSheet);
                // Opens the tutorials topic screen, built with the fixed string tag used by this
                // sheet, through the router found in the sheet's parents.
                CommonUtils2.navigateForward(router3, new TopicScreen(9, null, "IboDetailsQualification", 2, null));
                break;
            case 16:
                CompanyMultiLineTextFieldWithPreview textField = (CompanyMultiLineTextFieldWithPreview) victim;
                int defaultValue = CompanyMultiLineTextFieldWithPreview.DEFAULT_VALUE;
                // Expands the text field in place; no navigation or view model call takes part.
                textField.expand();
                break;
            case 17:
                KProperty<Object>[] feedProperties = FeedFragment.delegatedProperties;
                // Opens the composite feed filters screen from the feed fragment's router.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents((FeedFragment) victim), new FeedCompositeFiltersScreen(null, 1, null));
                break;
            case 18:
                FiltersFragment filtersFragment = (FiltersFragment) victim;
                KProperty<Object>[] filtersProperties = FiltersFragment.propertyDelegates;
                // Applies the pending filter state first and only then goes back, so the filters
                // are already applied when this screen is left.
                filtersFragment.getViewModel().filterState.apply();
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(filtersFragment));
                break;
            case 21:
                FeedFilterFragment feedFilterFragment = (FeedFilterFragment) victim;
                KProperty<Object>[] feedFilterProperties = FeedFilterFragment.delegatedProperties;
                // Unlike phase 18, no back navigation happens here; only the view model's
                // applyFilters runs.
                feedFilterFragment.getViewModel().applyFilters();
                break;
            case 22:
                SelectionDialog selectionDialog = (SelectionDialog) victim;
                KProperty<Object>[] selectionProperties = SelectionDialog.bindingProperties;
                SelectionViewModel viewModel2 = selectionDialog.getViewModel();
                // Restores the source's default selection before onReset runs, so the reset
                // callback runs with the default already in place; the dialog is dismissed last.
                viewModel2.selection = viewModel2.source.getDefaultSelection();
                viewModel2.onReset();
                selectionDialog.dismiss();
                break;
            case 25:
                KProperty<Object>[] historyFilterProperties = HistoryFilterFragment.delegatedProperties;
                // Navigates back first and commits the filter store afterwards, both within the
                // same click.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents((HistoryFilterFragment) victim));
                ((HistoryFilterFragment) victim).getViewModel().filterInteractor.getStore().commit();
                break;
            case 26:
                OperationHistoryDetailsFragment detailsFragment = (OperationHistoryDetailsFragment) victim;
                KProperty<Object>[] detailsProperties = OperationHistoryDetailsFragment.delegatedProperties;
                // Events asking to open an order's details arrive on this shared flow, and the
                // collector launched below consumes them for this fragment.
                MutableSharedFlow orderDetailEvents = detailsFragment.getViewModel().openOrderDetailEvents;
                // The collector is bound to the view lifecycle and only runs while it is at least
                // started. It is launched once per view, before loadOperation, so a collector exists
                // when the load is requested.
                LifecycleOwner detailsOwner = detailsFragment.getViewLifecycleOwner();
                Job orderDetailJob = orderDetailCollectors.get(detailsOwner);
                // A job that is missing or no longer active is replaced, for example after its
                // lifecycle scope cancelled it. A second click on the same live view finds the job
                // active and keeps it, so the flow is never collected twice for one view.
                if (orderDetailJob == null || !orderDetailJob.isActive()) {
                    orderDetailCollectors.put(detailsOwner, LifecycleOwnerKt.getLifecycleScope(detailsOwner)
                            .launchWhenStarted(new OperationHistoryDetailsFragment$openOrderDetail$$inlined$collectWhenStartedIn$1(orderDetailEvents,
                            null, detailsFragment)));
                }
                // The operation id comes from the fragment's screen arguments.
                detailsFragment.getViewModel().loadOperation(((OperationHistoryDetailsScreen) detailsFragment.screen.getValue()).operationId);
                break;
            case 27:
                ((RegularSelectionCategoryBondCell) victim).onClick.invoke();
                break;
            case 28:
                KProperty<Object>[] categoryDetailProperties = RegularSelectionCategoryDetailFragment.bindingProperties;
                ((RegularSelectionCategoryDetailFragment) victim).showContent();
                ((RegularSelectionCategoryDetailFragment) victim).getViewModel().loadCategory(((RegularSelectionCategoryDetailFragment) victim).getScreen().selectionId, ((RegularSelectionCategoryDetailFragment) victim).getScreen().categoryType, ((RegularSelectionCategoryDetailFragment) victim).getScreen().categoryId);
                break;
            default:
                KProperty<Object>[] instrumentProperties = RegularSelectionInstrumentFragment.delegatedProperties;
                ((RegularSelectionInstrumentFragment) victim).showLoading();
                RegularSelectionInstrumentScreen screen = ((RegularSelectionInstrumentFragment) victim).getScreen();
                ((RegularSelectionInstrumentFragment) victim).getViewModel().loadInstrument(screen.id, screen.isin, screen.ticker, screen.classCode, screen.from);
                break;
        }
    }
}
