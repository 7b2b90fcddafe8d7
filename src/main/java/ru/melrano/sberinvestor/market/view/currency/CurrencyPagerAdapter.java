/*
 * Pages two CurrencyListFragment tabs by settlement type: the first page lists TODAY and the
 * second TOMORROW. Tab titles come from the supplied list in the same order.
 */
package ru.melrano.sberinvestor.market.view.currency;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tabs.TabTitleProvider;

import java.util.List;

import share.instrument.models.domain.currency.SettlementType;

public final class CurrencyPagerAdapter extends FragmentStateAdapter implements TabTitleProvider {

    public final List<String> titles;

    public CurrencyPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<String> list) {
        super(fragmentManager, lifecycle);
        this.titles = list;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        // Any position other than 0 maps to TOMORROW, which fits the fixed count of two pages.
        SettlementType settlementType = i == 0 ? SettlementType.TODAY : SettlementType.TOMORROW;
        CurrencyListFragment.Companion.getClass();
        CurrencyListFragment currencyListFragment = new CurrencyListFragment();
        Bundle bundle = new Bundle();
        // Passing the type through arguments rather than a constructor lets the fragment manager
        // restore it when the fragment is recreated.
        bundle.putSerializable("arg_settlement_type", settlementType);
        currencyListFragment.setArguments(bundle);
        return currencyListFragment;
    }

    @Override // app.tabs.TabTitleProvider
    public final String getTitle(int i) {
        List<String> list = this.titles;
        // The titles list needs at least two entries; position 0 takes the first and any other
        // position takes the second.
        return i == 0 ? list.get(0) : list.get(1);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return 2;
    }
}
