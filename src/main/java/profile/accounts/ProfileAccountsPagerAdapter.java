/*
 * ViewPager2 adapter that creates one account content fragment per ProfileAccountItem in its list.
 * It passes each fragment the item and its pager position. Items are keyed by id: getItemId
 * returns the id, and containsItem scans the list for it, which FragmentStateAdapter uses to keep
 * or drop saved fragments. The list starts empty and is filled by callers through the public
 * field, who must notify the adapter after changing it.
 */
package profile.accounts;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import inv.feature.profile.impl.domain.model.ProfileAccountItem;
import inv.feature.profile.impl.presentation.fragment.ProfileAccountContentFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProfileAccountsPagerAdapter extends FragmentStateAdapter {

    public final ArrayList<ProfileAccountItem> items;

    public ProfileAccountsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.items = new ArrayList();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the list, returning false when it is empty or no id matches.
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
        Fragment fragment = new ProfileAccountContentFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_profile_account_item_static_data", accountItem);
        // Fragments are kept per item id, so a fragment that survives a reorder of the list still
        // holds the position it was created at. For example, an item created at 0 and later moved
        // to 2 keeps 0 in its arguments.
        args.putInt("view_pager_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids should be unique across items, because fragment reuse and containsItem both match on
        // them.
        return ((ProfileAccountItem) this.items.get(position)).getId();
    }
}
