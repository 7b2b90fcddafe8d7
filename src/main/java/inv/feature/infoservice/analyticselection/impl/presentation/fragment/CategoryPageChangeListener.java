/*
 * Tracks the swipe or click type of each ViewPager2 page change and reports it when a category
 * page is selected. The pager's scroll-state callbacks write clickEventType through an observable
 * property. onPageSelected reads that field, selects the fragment's matching chip and sends a
 * retention event built from the fragment's viewState. This relies on ViewPager2 calling
 * onPageSelected while a scroll is still under way, before the state returns to idle. A selection
 * made while the pager stays idle finds the type null and logs nothing.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.fragment;

import androidx.activity.f_2;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics9.AnalyticsLogger;
import app.selection.disclaimer.CategorySelectionViewState;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType;
import inv.feature.infoservice.analyticselection.api.presentation.model.AnalyticSelectionClickEventType;
import inv.feature.infoservice.sollevel.impl.presentation.model.CategoryViewState;

import java.util.List;
import java.util.Locale;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class CategoryPageChangeListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Property metadata passed to the observable's setValue; index 0 describes scrollState.
     */
    public static final KProperty<Object>[] scrollStateDelegates = new KProperty[]{f_2.l(CategoryPageChangeListener.class, "scrollState", "getScrollState()I", 0)};
    public final RegularSelectionCategoryFragment fragment;

    public CategoryPageChangeListener(RegularSelectionCategoryFragment regularSelectionCategoryFragment) {
        this.fragment = regularSelectionCategoryFragment;
    }

    // Derives the click event type from the pager's scroll state transitions.
    public final ObservableProperty<Integer> scrollStateObserver = new ObservableProperty<Integer>(0) {
        @Override // kotlin.properties.ObservableProperty
        public final void afterChange(KProperty<?> property, Integer num, Integer num2) {
            int newState = num2.intValue();
            int oldState = num.intValue();
            // The initial value is 0 (idle), and a repeated report of the same state changes
            // nothing.
            if (newState != oldState) {
                // Only a move out of idle sets the type: dragging (1) gives SWIPE, settling (2)
                // gives CLICK, and any other state gives null. A later change from 1 to 2 keeps
                // SWIPE, because oldState is then not 0.
                if (oldState == 0) {
                    CategoryPageChangeListener.this.clickEventType = newState != 1 ? newState != 2 ? null : AnalyticSelectionClickEventType.CLICK : AnalyticSelectionClickEventType.SWIPE;
                }
                // Back at idle the type is cleared, so a later selection made without scrolling is
                // not credited to an earlier gesture.
                if (newState == 0) {
                    CategoryPageChangeListener.this.clickEventType = null;
                }
            }
        }
    };
    /**
     * Null whenever the pager is idle; only onPageSelected reads it.
     */
    public AnalyticSelectionClickEventType clickEventType;

    // Records the pager's scroll state.
    @Override
    public final void onPageScrollStateChanged(int state) {
        // setValue calls afterChange with the old and new states, which keeps clickEventType up to
        // date.
        this.scrollStateObserver.setValue(this, scrollStateDelegates[0], Integer.valueOf(state));
    }

    // Selects the chip for the page and logs the category switch.
    @Override
    public final void onPageSelected(int position) {
        RegularSelectionCategoryFragment regularSelectionCategoryFragment = this.fragment;
        // The chip is selected on every page change, even when nothing is logged.
        regularSelectionCategoryFragment.selectChipAt(position);
        AnalyticSelectionClickEventType eventType = this.clickEventType;
        // Logging needs a known gesture type, the analytics toggle and a loaded viewState.
        // position must index getCategories(), so that list has to match the pager's pages.
        if (eventType != null && regularSelectionCategoryFragment.featureToggles.getValue().isAnalyticsEnabled()
                && regularSelectionCategoryFragment.viewState != null) {
            AnalyticsLogger analytics = regularSelectionCategoryFragment.analytics.getValue();
            String categoryId = regularSelectionCategoryFragment.viewState.getCategories().get(position).getBusinessId();
            // Locale.ROOT keeps case conversion independent of the device locale; for example,
            // SWIPE becomes "swipe" on the next line in any locale.
            String upperCase = regularSelectionCategoryFragment.viewState.getInstrumentMainType().getValue().toUpperCase(Locale.ROOT);
            String lowerCase = eventType.name().toLowerCase(Locale.ROOT);
            CategorySelectionViewState categorySelectionViewState = regularSelectionCategoryFragment.viewState;
            // The category name is only reported for bonds.
            if (!SolleVelContentType.BONDS.matches(categorySelectionViewState.getInstrumentMainType())) {
                // Setting the local to null reuses the null checks below, so categoryName stays
                // null for every type except bonds.
                categorySelectionViewState = null;
            }
            String categoryName = null;
            if (categorySelectionViewState != null) {
                List<CategoryViewState> list = categorySelectionViewState.getCategories();
                if (list != null) {
                    CategoryViewState state = list.get(position);
                    if (state != null) {
                        categoryName = state.getCategoryName();
                    }
                }
            }
            analytics.trackRetention(categoryId, upperCase, lowerCase, categoryName);
        }
    }
}
