/*
 * Supplies ViewPager2 with one content fragment per portfolio item held in items. Item ids double
 * as stable ids: getItemId and containsItem both read PortfolioItem ids, which lets
 * FragmentStateAdapter keep or drop fragments when callers change the list. The two onboarding
 * item kinds get an onboarding fragment, and every other item gets a content page that receives
 * the item itself.
 */
package app.portfolio.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import inv.feature.portfolio.main.composite.common.PortfolioItem;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioOnboardContentFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class PortfolioContentPagerAdapter extends FragmentStateAdapter {

    /**
     * Callers fill this list, and count, ids and fragments are all read straight from it, so
     * position i means the same item for each.
     */
    public final ArrayList<PortfolioItem> items = new ArrayList<>();


    public PortfolioContentPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final boolean containsItem(long j) {

        final Iterable iterable = this.items;

        final boolean isEmpty;
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            isEmpty = false;
        } else {
            final Iterator iterator = iterable.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    if (((PortfolioItem) iterator.next()).getId() == j) {
                        isEmpty = true;
                        break;
                    }
                } else {
                    isEmpty = false;
                    break;
                }
            }
        }

        return isEmpty;
    }

    @Override
    public final Fragment createFragment(int i) {

        final ArrayList arrayList = this.items;

        final Object data = arrayList.get(i);
        final PortfolioItem portfolioItem = (PortfolioItem) data;

        final Fragment fragment;
        if (portfolioItem instanceof PortfolioItem.OnBoardingBrokeragePortfolioItem) {
            final int layout = PortfolioOnboardContentFragment.DEFAULT_LAYOUT_ID;
            // The boolean flag is true for brokerage onboarding and false for IIS onboarding, and
            // the position is passed as well.
            fragment = PortfolioOnboardContentFragment.Companion.create(i, true);
        } else if (portfolioItem instanceof PortfolioItem.OnBoardingIisPortfolioItem) {
            final int layout = PortfolioOnboardContentFragment.DEFAULT_LAYOUT_ID;
            fragment = PortfolioOnboardContentFragment.Companion.create(i, false);
        } else {
            PortfolioItemContentPageFragment.Companion.getClass();
            final Fragment fragment2 = new PortfolioItemContentPageFragment();
            final Bundle bundle = new Bundle();
            // The item is passed as a Parcelable argument together with its pager position, so the
            // fragment can be recreated from its arguments.
            bundle.putParcelable("arg_portfolio_item_static_data", portfolioItem);
            bundle.putInt("view_pager_position", i);
            fragment2.setArguments(bundle);
            fragment = fragment2;
        }

        return fragment;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        Object obj = items.get(i);
        long id = ((PortfolioItem) obj).getId();
        return id;
    }
}
