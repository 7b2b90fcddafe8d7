/*
 * ViewPager2 adapter that creates one header page fragment per ProfileAccountItem in its list.
 * Items are keyed by id: getItemId returns the id, and containsItem scans the list for it.
 * FragmentStateAdapter uses these to decide which saved fragments are still valid. The list starts
 * empty and is filled by callers through the public field, who must notify the adapter after
 * changing it, as with any RecyclerView adapter.
 */
package profile.accounts;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import inv.feature.profile.impl.domain.model.ProfileAccountItem;
import inv.feature.profile.impl.presentation.fragment.ProfileAccountHeaderPageFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProfileAccountHeaderPagerAdapter extends FragmentStateAdapter {

    public final ArrayList<ProfileAccountItem> items;

    public ProfileAccountHeaderPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.items = new ArrayList();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan, so the cost grows with the number of items. An empty list returns false.
        ArrayList list = this.items;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ProfileAccountItem accountItem = (ProfileAccountItem) iterator.next();
            if (accountItem.getId() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        // Throws IndexOutOfBoundsException if position is not below getItemCount().
        ProfileAccountItem accountItem = (ProfileAccountItem) this.items.get(position);
        Fragment headerPageFragment = new ProfileAccountHeaderPageFragment();
        Bundle args = new Bundle();
        // The item travels as a Parcelable argument under "arg_header_page", so the fragment can
        // read it again when it is recreated from saved state.
        args.putParcelable("arg_header_page", accountItem);
        headerPageFragment.setArguments(args);
        return headerPageFragment;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids should be unique across items, because containsItem and fragment reuse match on
        // them. Two items with the same id would share one fragment.
        return ((ProfileAccountItem) this.items.get(position)).getId();
    }
}
