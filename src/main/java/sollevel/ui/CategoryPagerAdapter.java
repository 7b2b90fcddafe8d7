/*
 * Feeds a ViewPager2 one page fragment per category. The page count is the size of the list, and
 * each page is a new RegularSelectionCategoryPageFragment whose screen argument wraps the category
 * at that position.
 */
package sollevel.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryPageFragment;
import inv.feature.infoservice.sollevel.impl.presentation.model.CategoryViewState;
import inv.feature.infoservice.sollevel.impl.presentation.navigation.RegularSelectionCategoryPageScreen;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.CommonUtils2;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
    /**
     * The list is held as given and read on each call, not copied.
     */
    public final List<CategoryViewState> categories;

    public CategoryPagerAdapter(@NotNull Fragment fragment, @NotNull List<CategoryViewState> categories) {
        super(fragment);
        this.categories = categories;
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        // A fresh fragment is built on every call. position must lie within 0 to getItemCount() -
        // 1, or categories.get throws IndexOutOfBoundsException.
        RegularSelectionCategoryPageFragment fragment = new RegularSelectionCategoryPageFragment();
        CommonUtils2.setScreenArgument(fragment, new RegularSelectionCategoryPageScreen(categories.get(position)));
        return fragment;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
