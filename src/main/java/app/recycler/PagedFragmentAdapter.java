/*
 * ViewPager2 adapter backed by a mutable list of ready-made fragments. The page count is the list
 * size, and each page returns the fragment stored at its position.
 */
package app.recycler;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedFragmentAdapter extends FragmentStateAdapter {

    /**
     * Callers or subclasses fill this list, and createFragment returns the stored instance itself.
     * Showing position 2 needs at least three entries.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public PagedFragmentAdapter(@NonNull FragmentManager fragmentManager,
                                @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
