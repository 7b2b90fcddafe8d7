/*
 * Dispatches a click to one of many screen handlers. The constructor pairs a case number with a
 * target object, and onClick switches on the number, casts the target and runs that case. Most
 * cases end in navigation on the fragment's NavStateStore, whether forward to a topic, forward to
 * the sectors screen or back, often after an analytics call. Others reload data, submit input or
 * start biometric enrollment. Cases 8 and 12 share the topic id set at the top of onClick, a
 * target whose type does not match its case makes the cast throw ClassCastException, and every
 * number without a case goes to the default branch.
 */
package app.clicks;

import android.view.View;

import app.feed.analytics.NewsFiltersAnalytics;
import auth.callbacks.AuthListener;
import app.biometric2.BiometricAuth;
import feed2.FeedFilter;
import logging.Logger2;
import navstate.NavStateStore;
import app.meltenor.reports.ReportHistoryFilterSelection;
import app.feed.actions.ReportsViewModel;
import strings.TextFormatting;
import app.currency3.UiHelpers;
import unnamed.CommonUtils2;
import view.StatusBarController;
import view.ViewInsets;

import inv.design.components.editable.AmountTextInputField;
import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.auth.biometric.presentation.model.BiometricResultCode;
import inv.feature.auth.main.presentation.fragment.EnterCardFragment;
import inv.feature.auth.main.presentation.fragment.NewFingerprintFragment;
import inv.feature.bpi.impl.presentation.fragment.BpiApplicationFragment;
import inv.feature.chat.impl.presentation.fragment.ChatFragment;
import inv.feature.corpactionsmeeting.impl.presentation.confirmation.VelnoTroConfirmationFragment;
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportsFilterMainFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsTestingBottomSheetFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate.IboCancelOrderErrorFragmentDelegate;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.navigation.LegacyIboCancelOrderFragmentScreen;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsErrorFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsQualificationBottomSheetFragment;
import inv.feature.dcm.initial.info.impl.presentation.view.CompanyMultiLineTextFieldWithPreview;
import inv.feature.feed.composite.impl.presentation.FavoritePublicationsFragment;
import inv.feature.feed.composite.impl.presentation.FiltersFragment;
import inv.feature.feed.composite.impl.presentation.FiltersViewModel;
import inv.feature.feed.composite.impl.presentation.cell.FilterMoreCell;
import inv.feature.feed.main.api.navigation.FeedScreen.Sectors;
import inv.feature.feed.main.impl.presentation.FeedFilterFragment;
import inv.feature.help.faq.impl.presentation.cell.FaqErrorCell;
import inv.feature.help.impl.presentation.cell.RateShareCell;
import inv.feature.infoservice.sollevel.impl.presentation.cell.ThematicSelectionDisclaimerCell;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryFragment;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.ThematicSelectionFragment;
import inv.feature.infoservice.common.presentation.fragment.HintFragment;
import inv.feature.infoservice.forecast.api.presentation.navigation.ForecastDetailScreen;
import inv.feature.infoservice.forecast.impl.presentation.fragment.ForecastDetailFragment;
import inv.feature.infoservice.forecast.impl.presentation.viewmodel.ForecastDetailViewModel;
import inv.feature.infoservice.investidea.coreui.view.DetailParameterView;
import inv.feature.infoservice.welvelio.impl.presentation.cell.DisclaimerCell;
import inv.feature.instrument.dom.presentation.cell.DomErrorCell;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDetailErrorFragmentDelegate;
import inv.feature.tutorials.api.presentation.navigation.TopicScreen;
import inv.util.instruments.MarketType;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import share.app.navigation.TutorialsScreen;

/**
 * Moved unchanged out of DispatchClickListener (app/clicks/DispatchClickListener.java): cases 0 to 28 but 9, 13 and 23,
 * and the default, since no built, tab-root or goal file constructs them; the dual card holder's
 * right click (case 9) stays. Each goes back into DispatchClickListener when its constructing
 * screen comes in.
 * Cases 1, 17, 20, 21, 27 and 28 are back.
 */
/**
 * Shared click listener: {@code actionIndex} selects the handler, {@code target} is the object it acts on.
 */
public final class DispatchClickListenerOutlines implements View.OnClickListener {

    /**
     * Chooses the case in onClick; numbers with no case, such as 1, 9 or 13, fall to the default
     * branch.
     */
    public final int actionIndex;
    /**
     * Cast by each case to its own type, so it has to match the index it was built with.
     */
    public final Object target;
    
    public DispatchClickListenerOutlines(Object target, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
    }
    
    @Override
    public final void onClick(View view) {
        // Boxed once here and passed as the topic to both TopicScreen instances, in cases 8 and
        // 12; the other cases ignore it.
        Integer topicId = 9;
        int index = this.actionIndex;
        Object targetObj = this.target;
        switch (index) {
            case 0:
                // ApiResponse resolves within this package, and its static handler receives both
                // the target and the clicked view.
                ApiResponse.handleClick((ApiResponse) targetObj, view);
                return;
            case 2:
                EnterCardFragment this$0 = (EnterCardFragment) targetObj;
                KProperty<Object>[] kPropertyArr0 = EnterCardFragment.$$delegatedProperties;
                ((AuthListener) this$0.tracker.getValue()).onResume();
                // The tracker's onResume runs first; then the card number field's text goes
                // through TextFormatting.stripFormatting before it is submitted to the view model.
                String fixedCardNumber = TextFormatting.stripFormatting(this$0.getBinding3().cardNumberField.getValueText());
                this$0.getViewModel().submitCardNumber(fixedCardNumber);
                return;
            case 3:
                NewFingerprintFragment newFingerprintFragment = (NewFingerprintFragment) targetObj;
                KProperty<Object>[] kPropertyArr = NewFingerprintFragment.$$delegatedProperties;
                Object enrollmentResult;
                // Both steps are wrapped in a Kotlin Result, so any Throwable is caught instead of
                // escaping the click; if the init use case throws, enrollment is never started.
                try {
                    Result.Companion companion = Result.Companion;
                    newFingerprintFragment.getViewModel().initBiometricEnrollmentUseCase.execute();
                    ((BiometricAuth) newFingerprintFragment.biometricAuth.getValue())
                            .startEnrollment(newFingerprintFragment.getViewModel().enrollmentParams.get());
                    enrollmentResult = Result.constructor_impl(Unit.INSTANCE);
                } catch (Throwable throwable) {
                    Result.Companion companion = Result.Companion;
                    enrollmentResult = Result.constructor_impl(ResultKt.createFailure(throwable));
                }
                Throwable enrollmentError = Result.exceptionOrNull_impl(enrollmentResult);
                // On failure the error is logged, and the view model is told the result is
                // BIOMETRIC_STATUS_UNKNOWN.
                if (enrollmentError != null) {
                    Logger2.INSTANCE.e(enrollmentError, "Error occurred during initBiometricEnrollmentUseCase call");
                    newFingerprintFragment.getViewModel().onBiometricResult(BiometricResultCode.BIOMETRIC_STATUS_UNKNOWN);
                }
                return;
            case 4:
                BpiApplicationFragment bpiApplicationFragment = (BpiApplicationFragment) targetObj;
                KProperty<Object>[] kPropertyArr2 = BpiApplicationFragment.$$delegatedProperties;
                // Opens the account chooser fixed to the FOND market type.
                bpiApplicationFragment.openAccountChooser(MarketType.FOND);
                return;
            case 5:
                ChatFragment chatFragment = (ChatFragment) targetObj;
                KProperty<Object>[] kPropertyArr3 = ChatFragment.$$delegatedProperties;
                StatusBarController controller = ViewInsets.getController(chatFragment.requireView());
                // The controller is looked up from the fragment's view and may be null, in which
                // case only the back press happens.
                if (controller != null) {
                    controller.hide(8);
                }
                // Back is pressed on the activity in both branches, after the hide call when there
                // is one.
                chatFragment.requireActivity().onBackPressed();
                return;
            case 6:
                VelnoTroConfirmationFragment.confirmAndDismiss((VelnoTroConfirmationFragment) targetObj);
                return;
            case 7:
                ReportsFilterMainFragment this$02 = (ReportsFilterMainFragment) targetObj;
                KProperty<Object>[] kPropertyArr4 = ReportsFilterMainFragment.$$delegatedProperties;
                ReportsViewModel reportsViewModel = this$02.getViewModel();
                // A fresh selection built with 0 replaces the stored one, and the store is updated
                // before refresh so the reload runs after the new selection is in place.
                ReportHistoryFilterSelection filterSelection = new ReportHistoryFilterSelection(0);
                reportsViewModel.filterStore.update(filterSelection);
                reportsViewModel.refresh();
                return;
            case 8:
                IboDetailsTestingBottomSheetFragment iboDetailsTestingBottomSheetFragment = (IboDetailsTestingBottomSheetFragment) targetObj;
                KProperty<Object>[] kPropertyArr5 = IboDetailsTestingBottomSheetFragment.$$delegatedProperties;
                // Opens the topic screen for the shared topic id with the string
                // IboDetailsTesting; case 12 does the same with its own string.
                CommonUtils2.navigateTo(CommonUtils2.getNavStateStore(iboDetailsTestingBottomSheetFragment),
                        new TopicScreen(topicId, null, "IboDetailsTesting", 2, null));
                return;
            case 10:
                // The order id comes from the screen data delegate and is handed straight to the
                // cancel order view model.
                IboCancelOrderErrorFragmentDelegate this$03 = (IboCancelOrderErrorFragmentDelegate) targetObj;
                ((CancelOrderViewModel) this$03.viewModel.getValue()).cancelOrder(((LegacyIboCancelOrderFragmentScreen) this$03.screenData.getValue()).orderId);
                return;
            case 11:
                IboDetailsErrorFragment iboDetailsErrorFragment = (IboDetailsErrorFragment) targetObj;
                KProperty<Object>[] kPropertyArr10 = IboDetailsErrorFragment.$$delegatedProperties;
                // Only navigates back on the error fragment's store; nothing is tracked first.
                NavStateStore navStateStore2 = CommonUtils2.getNavStateStore(iboDetailsErrorFragment);
                CommonUtils2.navigateBack(navStateStore2);
                return;
            case 12:
                IboDetailsQualificationBottomSheetFragment iboDetailsQualificationBottomSheetFragment = (IboDetailsQualificationBottomSheetFragment) targetObj;
                KProperty<Object>[] kPropertyArr6 = IboDetailsQualificationBottomSheetFragment.$$delegatedProperties;
                CommonUtils2.navigateTo(CommonUtils2.getNavStateStore(iboDetailsQualificationBottomSheetFragment),
                        new TopicScreen(topicId, null, "IboDetailsQualification", 2, null));
                return;
            case 14:
                CompanyMultiLineTextFieldWithPreview this$04 = (CompanyMultiLineTextFieldWithPreview) targetObj;
                int previewStable = CompanyMultiLineTextFieldWithPreview.$stable;
                // Collapses the preview field the click came from.
                this$04.collapse();
                return;
            case 15:
                FavoritePublicationsFragment this$05 = (FavoritePublicationsFragment) targetObj;
                KProperty<Object>[] kPropertyArr11 = FavoritePublicationsFragment.$$delegatedProperties;
                // Tracks the back click first, then navigates back on the fragment's store.
                this$05.getViewModel2().tracker.trackBack();
                NavStateStore navStateStore3 = CommonUtils2.getNavStateStore(this$05);
                CommonUtils2.navigateBack(navStateStore3);
                return;
            case 16:
                FiltersFragment filtersFragment = (FiltersFragment) targetObj;
                KProperty<Object>[] filtersFragmentKPropertiesArray = FiltersFragment.$$delegatedProperties;
                FiltersViewModel filtersViewModel = filtersFragment.getViewModel();
                Set<FeedFilter> selectedFilters = filtersViewModel.getSelectedFilters();
                // The selection is saved, with true, before any analytics runs, so the filters are
                // stored even if tracking later throws.
                filtersViewModel.filterRepository.save(selectedFilters, true);
                // Reads the selected set again after saving, and the analytics below are built
                // from this second read.
                Set<FeedFilter> selectedFilters2 = filtersViewModel.getSelectedFilters();
                NewsFiltersAnalytics newsFiltersAnalytics = filtersViewModel.getTracker();
                newsFiltersAnalytics.getClass();

                // The LinkedHashSet keeps each category once, in the order the filters are
                // iterated; the names are collected the same way below.
                Set<String> selectedFiltersCategories = new LinkedHashSet<>();
                Iterator<FeedFilter> selectedFiltersCategoriesIterator = selectedFilters2.iterator();
                while (selectedFiltersCategoriesIterator.hasNext()) {
                    selectedFiltersCategories.add(selectedFiltersCategoriesIterator.next().getCategory());
                }

                Set<String> selectedFiltersNames = new LinkedHashSet<>();
                Iterator<FeedFilter> selectedFiltersNamesIterator = selectedFilters2.iterator();
                while (selectedFiltersNamesIterator.hasNext()) {
                    selectedFiltersNames.add(selectedFiltersNamesIterator.next().getName());
                }
                // The count is the size of the filter set, not of the distinct names or
                // categories: three filters in two categories give a count of 3 with two
                // categories.
                int selectedFiltersCount = selectedFilters2.size();
                newsFiltersAnalytics.analytics4.tracker.trackFiltersApplied(selectedFiltersCategories, selectedFiltersNames, selectedFiltersCount);
                NavStateStore navStateStore4 = CommonUtils2.getNavStateStore(filtersFragment);
                // Leaves the screen only after saving and tracking have both run.
                CommonUtils2.navigateBack(navStateStore4);
                return;
            case 18:
                FeedFilterFragment feedFilterFragment = (FeedFilterFragment) targetObj;
                KProperty<Object>[] kPropertyArr7 = FeedFilterFragment.$$delegatedProperties;
                // The filter provider is told of the click first, and then the sectors screen is
                // pushed.
                feedFilterFragment.getFilterProvider().onSectorsClick();
                NavStateStore navStateStore5 = CommonUtils2.getNavStateStore(feedFilterFragment);
                CommonUtils2.navigateTo(navStateStore5, Sectors.INSTANCE);
                return;
            // The cell's stored callback is invoked with no arguments.
            case 19:
                ((FaqErrorCell) targetObj).onBackClick.invoke();
                return;
            case 22:
                RegularSelectionCategoryFragment this$06 = (RegularSelectionCategoryFragment) targetObj;
                KProperty<Object>[] kPropertyArr12 = RegularSelectionCategoryFragment.$$delegatedProperties;
                // Shows the loading state, then asks the view model to load again with the
                // category id and name taken from the screen data.
                this$06.showLoading();
                this$06.getViewModel().load(this$06.getScreen().categoryId, this$06.getScreen().categoryName);
                return;
            case 24:
                HintFragment this$07 = (HintFragment) targetObj;
                KProperty<Object>[] kPropertyArr8 = HintFragment.$$delegatedProperties;
                // Hands the click to UiHelpers.canPopBack with this hint fragment.
                UiHelpers.canPopBack(this$07);
                return;
            case 25:
                ForecastDetailFragment forecastDetailFragment = (ForecastDetailFragment) targetObj;
                KProperty<Object>[] kPropertyArr9 = ForecastDetailFragment.$$delegatedProperties;
                ForecastDetailViewModel viewModel2 = forecastDetailFragment.getViewModel();
                ForecastDetailScreen screen = (ForecastDetailScreen) forecastDetailFragment.screenDataDelegate.getValue();

                // Reports the back click with the screen's ISIN and the view model's last symbol
                // before navigating back.
                viewModel2.analytics.onBackClick(screen.getIsin(), viewModel2.lastSymbol);
                NavStateStore navStateStore6 = CommonUtils2.getNavStateStore(forecastDetailFragment);
                CommonUtils2.navigateBack(navStateStore6);
                return;
            default:
                // Reached by every number without a case, such as 1, 17 or 28, so those listeners
                // need an IpoOfertaDetailErrorFragmentDelegate target.
                IpoOfertaDetailErrorFragmentDelegate ipoOfertaDetailErrorFragmentDelegate = (IpoOfertaDetailErrorFragmentDelegate) targetObj;
                // The store is looked up from the delegate's fragment field, not from the
                // delegate.
                NavStateStore navStateStore7 = CommonUtils2.getNavStateStore(ipoOfertaDetailErrorFragmentDelegate.fragment);
                CommonUtils2.navigateBack(navStateStore7);
                return;
        }
    }
}
