/*
 * Supplies ViewPager2 with one header fragment per portfolio item, using the same list and id
 * handling as the content pager. Agreement and aggregation items get a header page that carries
 * the item as an argument, while the IIS and brokerage onboarding items get their own header
 * fragments with no arguments. Any other PortfolioItem subclass ends in
 * NoWhenBranchMatchedException, so a new item kind needs a branch here. The fragment manager
 * passed in is also kept in a field.
 */
package app.portfolio.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import inv.feature.portfolio.main.composite.common.PortfolioItem;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.header.PortfolioItemHeaderPageFragment;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.header.PortfolioOnboardAccountHeaderPageFragment;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.header.PortfolioOnboardIisHeaderPageFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public final class PortfolioHeaderPagerAdapter extends FragmentStateAdapter {

    public final FragmentManager fragmentManager;

    /**
     * Filled by callers, and count, ids and created fragments all come from this list by position.
     */
    public final ArrayList<PortfolioItem> items;

    public PortfolioHeaderPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);

        this.fragmentManager = fragmentManager;
        this.items = new ArrayList();
    }

    @Override
    public final boolean containsItem(long id) {

        final Iterable iterable = this.items;

        final boolean isEmpty;
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            isEmpty = false;
        } else {
            final Iterator iterator = iterable.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    final boolean isEquals;
                    if (((PortfolioItem) iterator.next()).getId() == id) {
                        isEquals = true;
                    } else {
                        isEquals = false;
                    }

                    if (isEquals) {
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
        // Agreement and aggregation items fall to the else branch, and only the two onboarding
        // kinds continue into this block.
        if (!(portfolioItem instanceof PortfolioItem.AgreementPortfolioItem) && !(portfolioItem instanceof PortfolioItem.AggregationPortfolioItem)) {
            if (portfolioItem instanceof PortfolioItem.OnBoardingIisPortfolioItem) {
                PortfolioOnboardIisHeaderPageFragment.Companion.getClass();
                fragment = new PortfolioOnboardIisHeaderPageFragment();
            } else {
                if (!(portfolioItem instanceof PortfolioItem.OnBoardingBrokeragePortfolioItem)) {
                    // Reached for any PortfolioItem that is neither agreement, aggregation nor one
                    // of the two onboarding kinds.
                    throw new NoWhenBranchMatchedException();
                }
                PortfolioOnboardAccountHeaderPageFragment.Companion.getClass();
                fragment = new PortfolioOnboardAccountHeaderPageFragment();
            }
        } else {
            PortfolioItemHeaderPageFragment.Companion.getClass();
            final Fragment fragment2 = new PortfolioItemHeaderPageFragment();
            final Bundle argumentsBundle = new Bundle();
            // Unlike the content pager, no position is passed here, so the fragment gets only the
            // item.
            argumentsBundle.putParcelable("arg_header_page", portfolioItem);
            fragment2.setArguments(argumentsBundle);
            fragment = fragment2;
        }

        return fragment;
    }

    @Override
    public final int getItemCount() {
        final int size = this.items.size();
        return size;
    }

    @Override
    public final long getItemId(int i) {
        Object obj = items.get(i);
        long id = ((PortfolioItem) obj).getId();
        return id;
    }
}
