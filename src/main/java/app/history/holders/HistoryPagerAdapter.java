/*
 * Supplies the two tabs of the operation history pager. Each page is a new
 * OperationsHistoryListFragment that gets its group through its arguments. getTitle returns the
 * matching tab title from the list given at construction.
 */
package app.history.holders;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import inv.feature.history.impl.presentation.view.OperationsHistoryListFragment;
import inv.network.entity.portfolio.OperationHistoryItem;

import java.util.List;

import app.tabs.TabTitleProvider;

public final class HistoryPagerAdapter extends FragmentStateAdapter implements TabTitleProvider {

    public final List<String> titles;

    public HistoryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<String> titles) {
        super(fragmentManager, lifecycle);
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        // Fixed at two pages, matching the two groups createFragment assigns and the two titles
        // getTitle reads.
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        OperationHistoryItem.TypeStatusGroup value;
        // Position 0 is ACTIVE and every other position is DONE; the group is stored as a
        // Serializable under the operationType key.
        if (position == 0) {
            value = OperationHistoryItem.TypeStatusGroup.ACTIVE;
        } else {
            value = OperationHistoryItem.TypeStatusGroup.DONE;
        }

        Fragment fragment = new OperationsHistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("operationType", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle(int position) {
        // Any position other than 0 yields the second title, so titles needs at least two entries
        // or get throws.
        return position == 0 ? titles.get(0) : titles.get(1);
    }
}
