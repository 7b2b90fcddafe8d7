/*
 * Dispatches a view click to one of several unrelated actions, picked by an integer index that is
 * fixed at construction together with the object the action works on. onClick switches on the
 * index, casts target to the type that branch expects and calls into it: cell callbacks,
 * presenters, fragments, an activity and a view model. The branches share nothing but the two
 * final fields. The longest branch, index 22, builds an analytics map of the instrument filter
 * screen's type, sorting and active filters and passes it to trackApplyFilters.
 */
package app.clicklisteners;

import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.cells.CellEvents;
import app.cells.CellViewHolder;
import app.efs.binding.ResourceSelectWidget;
import app.links.ExternalLinkOpener;
import bundle.BundleFactory;
import workflow.view.CountdownButtonPresenter;
import filtermodels.InstrumentFilters;
import filterstate.FilterStateInteractor;
import formatting.FilterValuesFormatter;
import market.filters.ui.FilterLabels;
import navigation.FragmentNavigation;
import inv.feature.tutorials.impl.data.model.response.test.TestQuestion;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.qualeno.impl.presentation.cell.DisclaimerCell;
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeSumCell;
import inv.feature.melmero.impl.presentation.cells.OrderTypeSelectorCell;
import inv.feature.tutorials.impl.presentation.fragment.course.CourseListFragment;
import inv.feature.tutorials.impl.presentation.fragment.topic.cell.TopicTestPreviewCell;
import inv.feature.tutorials.library.impl.presentation.fragment.FavoriteListFragment;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaAttemptsDialog;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaProfileFragment;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaTestFragment;
import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaTestViewModel;
import inv.media.gallery.presentation.internal.GalleryFragment;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.hintbanner.HintBannerPresenterImpl;
import ru.melrano.sberinvestor.NavHostActivity;
import ru.melrano.sberinvestor.market.di.MarketScopeType;
import ru.melrano.sberinvestor.market.models.domain.DaysToRedemptionFilterType;
import ru.melrano.sberinvestor.market.models.domain.FilterBondType;
import ru.melrano.sberinvestor.market.models.domain.FilteringType;
import ru.melrano.sberinvestor.market.models.domain.SortingDirection;
import ru.melrano.sberinvestor.market.presentation.filtering.InstrumentFilterViewModel;
import ru.melrano.sberinvestor.market.view.base.BaseInstrumentsListFragment;
import ru.melrano.sberinvestor.market.view.favorites.InstrumentFavoriteListFragment;
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment;


/**
 * Moved unchanged out of DispatchClickListener (app/clicklisteners/DispatchClickListener.java): the
 * branches whose targets are screens and cells still listed, so that the composite header's branch
 * (11) can join the build. Each goes back into DispatchClickListener's switch when its target comes in.
 *
 * Routes clicks for many unrelated screens through one listener type. The index fixes both the
 * action and the runtime type expected of target, and a mismatched pair fails with
 * ClassCastException only when the view is clicked.
 * Back in the switch, as it compiles as written: case 15.
 * Case 0 (the expert cell's third item) is back in that switch (session 22): ExpertBuyCell's items and
 * onItemClick are fields now (@JvmField), as the case reads them.
 * Case 2 (the volume sum cell's mode switch) is back too (session 23): the cell gives, under the name that the case reads, a field for its
 * onSwitchModeClick callback (onSwitchClick) (@JvmField, added lines).
 * Cases 4, 6, 12 and 21 (back from the course list, the favorites, the gallery and the favorite
 * instruments) are back too (session 23): FragmentNavigation gives getNavigator and navigateBack,
 * the static names they call, for navigator and close.
 */
public final class DispatchClickListenerOutlines implements View.OnClickListener {

    /**
     * Held for as long as the listener lives, so the listener keeps its cell, fragment, presenter
     * or activity reachable for as long as a view keeps the listener.
     */
    public final Object target;
    // Selects which click action is performed on the target.
    public final int index;

    /**
     * Stores the pair without any check, so an index with no branch or a target of the wrong type
     * is not caught here and shows up only on click.
     */
    public DispatchClickListenerOutlines(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String empty = "";
        // An index with no case here, such as 0 or 2, matches nothing, so the click does nothing.
        switch (this.index) {
            // Runs the disclaimer cell's callback with no arguments and does not use the clicked
            // view.
            case 1:
                ((DisclaimerCell) this.target).onDisclaimerClick.invoke();
                return;
            case 3: {
                OrderTypeSelectorCell cell = (OrderTypeSelectorCell) this.target;
                // Passes the order type of the item bound to the cell at click time, so a cell
                // that is rebound to another item reports the new item's type.
                cell.onOrderTypeClick.invoke(cell.item.orderType);
                return;
            }
            case 5: {
                TopicTestPreviewCell cell = (TopicTestPreviewCell) this.target;
                // The callback gets only the test id of the bound item, not the cell or the view.
                cell.onTestClick.invoke(cell.item.testId);
                return;
            }
            case 7: {
                WelsaRiaAttemptsDialog dialog = (WelsaRiaAttemptsDialog) this.target;
                // Analytics is tracked before the external app is opened, so the click is recorded
                // even if opening throws.
                dialog.getAnalytics().trackLinkClick();
                // The link is looked up by key in the view model's links on every click, and the
                // package string goes to ExternalLinkOpener as it is.
                ExternalLinkOpener.openApp(dialog, "com.example.brokerage", dialog.getViewModel().links.getLink("si1Link"));
                return;
            }
            case 8: {
                Fragment fragment = (WelsaRiaProfileFragment) this.target;
                fragment.requireActivity().h.b();
                return;
            }
            case 10: {
                WelsaRiaTestFragment fragment = (WelsaRiaTestFragment) this.target;
                // The pager position is read once and used both to look up the answer and, plus
                // one, as the question number sent to analytics: position 0 is reported as
                // question 1.
                int currentItem = fragment.getBinding().pager.getCurrentItem();
                String answerId = fragment.getViewModel().getAnswerId(currentItem);
                fragment.getAnalytics().trackAnswer(currentItem + 1, answerId);
                WelsaRiaTestViewModel viewModel = fragment.getViewModel();
                List<TestQuestion> questions = viewModel.questions;
                boolean hasNext;
                // Advances only when a later question exists. With 5 questions and currentIndex 3,
                // 3 < 4, so the index becomes 4 and the next question shows; at 4 the test
                // finishes. A null question list also finishes.
                if (questions != null && viewModel.currentIndex < questions.size() - 1) {
                    viewModel.currentIndex++;
                    hasNext = true;
                } else {
                    hasNext = false;
                }
                if (hasNext) {
                    int currentIndex = fragment.getViewModel().currentIndex;
                    fragment.showCurrentQuestion(true);
                } else {
                    // When there is no further question, the fragment enters its loading state and
                    // the view model is asked to finish, with currentIndex left as it was.
                    fragment.setLoading(true);
                    fragment.getViewModel().finishTest();
                }
                return;
            }
            case 13: {
                CellViewHolder holder = (CellViewHolder) this.target;
                // Two events go out in order: first the legacy one, carrying the clicked view as
                // its only argument, then a plain CLICK through CellEvents.
                holder.getEventSender().send("LEGACY_CLICK", CollectionsKt.listOf(view));
                CellEvents.send(holder.getEventSender(), "CLICK");
                return;
            }
            case 16: {
                HintBannerPresenterImpl presenter = (HintBannerPresenterImpl) this.target;
                Event clickEvent = presenter.model.clickEvent;
                // A model with a click event runs it without validation; a model without one hides
                // the banner instead.
                if (clickEvent != null) {
                    presenter.doEvent(clickEvent, EventWidgetPresenter.EventType.WITHOUT_VALIDATION);
                } else {
                    presenter.hide();
                }
                // Set on both paths, after the event or the hide call.
                presenter.isClicked = true;
                return;
            }
            case 18:
                ((CountdownButtonPresenter) this.target).onButtonClick();
                return;
            case 19: {
                NavHostActivity activity = (NavHostActivity) this.target;
                Object tag = view.getTag();
                // A view without a tag does nothing; otherwise the tag is wrapped in a bundle
                // under key "tag" and passed, with the "alert_popup" string, to conveyFragment's
                // child fragment manager.
                if (tag != null) {
                    Fragment fragment = activity.conveyFragment;
                    fragment.getChildFragmentManager()
                            .N0(BundleFactory.bundleOf(TuplesKt.to("tag", tag)), "alert_popup");
                }
                return;
            }
            // Reloads the list through the fragment's view model; the clicked view is not used.
            case 20:
                ((BaseInstrumentsListFragment) this.target).getViewModel().reload();
                return;
            case 22: {
                InstrumentFilterFragment fragment = (InstrumentFilterFragment) this.target;
                InstrumentFilterViewModel viewModel = fragment.getViewModel();
                MarketScopeType scopeType = fragment.getArgs().scopeType;
                // closeEvent is cleared before any analytics work, so this happens even when the
                // instrument type name is null and nothing is tracked.
                viewModel.closeEvent.setValue(null);
                String instrumentType = viewModel.getInstrumentTypeName(scopeType);
                // When there is no instrument type name for the scope, the whole analytics block
                // is skipped.
                if (instrumentType != null) {
                    Resources resources = viewModel.resources;
                    String instrumentTypeKey = resources.getString(R.string.analytics_instrument_type);
                    String sortTypeKey = resources.getString(R.string.analytics_sort_type);
                    String sortMethodKey = resources.getString(R.string.analytics_sort_method);
                    FilterStateInteractor interactor = viewModel.interactor;
                    // Only ASC is reported as ascending; every other direction is reported with
                    // the descending string.
                    String sortMethod = interactor.stateStore.getState().sorting.direction == SortingDirection.ASC
                            ? resources.getString(R.string.analytics_sort_method_asc)
                            : resources.getString(R.string.analytics_sort_method_desc);
                    String sortType;
                    // The sort type is chosen by enum ordinal, so it depends on the declaration
                    // order of the sorting type's constants. An ordinal above 5 throws
                    // NoWhenBranchMatchedException out of the click.
                    switch (interactor.stateStore.getState().sorting.type.ordinal()) {
                        case 0:
                            sortType = resources.getString(R.string.analytics_sort_type_by_price);
                            break;
                        case 1:
                            sortType = resources.getString(R.string.analytics_sort_type_by_name);
                            break;
                        case 2:
                            sortType = resources.getString(R.string.analytics_sort_type_by_per_day);
                            break;
                        case 3:
                            sortType = resources.getString(R.string.analytics_sort_type_by_volume);
                            break;
                        case 4:
                            sortType = resources.getString(R.string.analytics_sort_type_by_yield);
                            break;
                        case 5:
                            sortType = resources.getString(R.string.analytics_sort_type_by_days);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // Maps localized resource strings to values. Inside this block it always gets
                    // these three entries and, when filters are active, one more entry per
                    // reported filter.
                    HashMap map = new HashMap<>();
                    map.put(instrumentTypeKey, instrumentType);
                    map.put(sortMethodKey, sortMethod);
                    map.put(sortTypeKey, sortType);
                    // With zero active filters, the map keeps only the instrument type, sort
                    // method and sort type entries.
                    if (viewModel.getActiveFiltersCount(interactor.getFilters()) != 0) {
                        InstrumentFilters filters = interactor.getFilters();
                        // Empty collections count as "not set" and are dropped below.
                        Pair[] pairs = new Pair[9];
                        Collection currencies = filters.currencies;
                        pairs[0] = TuplesKt.to(FilteringType.CURRENCY, currencies.isEmpty() ? null : currencies);
                        Collection sectors = filters.sectors;
                        pairs[1] = TuplesKt.to(FilteringType.SECTOR, sectors.isEmpty() ? null : sectors);
                        Collection countries = filters.countries;
                        pairs[2] = TuplesKt.to(FilteringType.COUNTRY, countries.isEmpty() ? null : countries);
                        Collection coupons = filters.coupons;
                        pairs[3] = TuplesKt.to(FilteringType.COUPON, coupons.isEmpty() ? null : coupons);
                        Collection issuers = filters.issuers;
                        pairs[4] = TuplesKt.to(FilteringType.ISSUER, issuers.isEmpty() ? null : issuers);
                        // This entry and the two other scalar ones are not checked for emptiness;
                        // they are dropped only when the value itself is null.
                        pairs[5] = TuplesKt.to(FilteringType.DAYS_TO_REDEMPTION, filters.daysToRedemption);
                        pairs[6] = TuplesKt.to(FilteringType.WITHOUT_TAX_ONLY, filters.withoutTaxOnly);
                        Set<FilterBondType> bondTypes = filters.bondTypes;
                        pairs[7] = TuplesKt.to(FilteringType.BOND_TYPE, bondTypes.isEmpty() ? null : bondTypes);
                        pairs[8] = TuplesKt.to(FilteringType.SHOW_DIFFICULT, filters.showDifficult);
                        // mapOf keeps the order of the pairs, and the LinkedHashMap copy below
                        // does too, so entries are handled in array order.
                        Map allFilters = MapsKt.mapOf(pairs);
                        LinkedHashMap activeFilters = new LinkedHashMap<>();
                        // Copies only non-null values. For example, empty currencies and a
                        // non-empty sector set leave a SECTOR entry but no CURRENCY entry.
                        for (Map.Entry entry : (Set<Map.Entry>) allFilters.entrySet()) {
                            if (entry.getValue() != null) {
                                activeFilters.put(entry.getKey(), entry.getValue());
                            }
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) activeFilters.entrySet()) {
                            // Filters whose title resource is analytics_other are left out of the
                            // map.
                            if (FilterLabels.getTitleRes((FilteringType) entry.getKey()) != R.string.analytics_other) {
                                String filterKey = resources.getString(FilterLabels.getTitleRes((FilteringType) entry.getKey()));
                                FilteringType key = (FilteringType) entry.getKey();
                                // Values are read again from a fresh getFilters call rather than
                                // from the entry, so the collections that get formatted are the
                                // interactor's current ones.
                                InstrumentFilters current = interactor.getFilters();
                                String value;
                                // Branches by FilteringType ordinal, so which filter field each
                                // case reads depends on the enum's declaration order; adding or
                                // reordering constants changes that mapping.
                                switch (key.ordinal()) {
                                    case 0:
                                        value = FilterValuesFormatter.joinValues(key, current.currencies, resources);
                                        break;
                                    case 1:
                                        value = FilterValuesFormatter.joinValues(key, current.sectors, resources);
                                        break;
                                    case 2:
                                        value = FilterValuesFormatter.joinValues(key, current.countries, resources);
                                        break;
                                    case 3:
                                        value = FilterValuesFormatter.joinValues(key, current.bondTypes, resources);
                                        break;
                                    case 4:
                                        value = FilterValuesFormatter.joinValues(key, current.issuers, resources);
                                        break;
                                    case 5:
                                        value = FilterValuesFormatter.joinValues(key, current.coupons, resources);
                                        break;
                                    case 6: {
                                        DaysToRedemptionFilterType daysToRedemption = current.daysToRedemption;
                                        // A null days value and a formatter that returns null both
                                        // fall through to the empty string.
                                        if (daysToRedemption != null) {
                                            value = FilterLabels.formatValue(key, daysToRedemption, resources);
                                            if (value != null) {
                                                break;
                                            }
                                        }
                                        value = "";
                                        break;
                                    }
                                    case 7:
                                        value = FilterLabels.formatValue(key, current.withoutTaxOnly, resources);
                                        break;
                                    case 8:
                                        value = FilterLabels.formatValue(key, current.showDifficult, resources);
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                // Keyed by localized title, so a filter whose title string equals
                                // an existing key replaces that entry.
                                map.put(filterKey, value);
                            }
                        }
                    }
                    // Tracked whenever an instrument type name exists, with or without filter
                    // entries.
                    viewModel.analytics.trackApplyFilters(map);
                }
                return;
            }
        }
    }
}
