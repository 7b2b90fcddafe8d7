/*
 * Shows the favorite instrument types as a tabbed pager, with one page fragment per InstrumentType
 * and separate loading, empty and error views. onViewCreated sets up the toolbar, retry button and
 * adapter, observes viewModel.favorites and starts the load. Each list that arrives goes to
 * showInstruments, which rebuilds the pages and tabs. onStop saves the selected tab's type in
 * viewModel.instrumentType, and showInstruments reads it back to reopen that page after a reload.
 */
package ru.melrano.sberinvestor.market.view.favorites

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import inv.coreui.extensions.notifyState
import inv.coreui.fragment.BaseScopeFragment
import inv.network.entity.enums.InstrumentType
import inv.util.result.InvestorResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import pager.FavoritesPagerAdapter
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtInstrumentFavoritesBinding
import ru.melrano.sberinvestor.market.di.MarketFavoritesFeatureApi
import ru.melrano.sberinvestor.market.presentation.favorites.InstrumentFavoriteListViewModel
import app.clicks2.ViewBindingDelegate

class InstrumentFavoriteListFragment : BaseScopeFragment(R.layout.fmt_instrument_favorites) {

    override val dependencies: List<MarketFavoritesFeatureApi> = listOf(MarketFavoritesFeatureApi.instance)
    internal val viewModel: InstrumentFavoriteListViewModel by viewModel()
    private lateinit var pagerAdapter: FavoritesPagerAdapter
    /**
     * Set only after a non-empty list has been shown, and replaced on every rebuild.
     */
    private var tabMediator: TabLayoutMediator? = null
    internal val binding by ViewBindingDelegate(FmtInstrumentFavoritesBinding::bind)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.title = getString(R.string.favorite_title)
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            errView.refreshButton.setOnClickListener { viewModel.loadFavoritesOld() }
        }

        // The adapter is built on childFragmentManager and the view lifecycle, so page fragments
        // live and die with this fragment's view.
        pagerAdapter = FavoritesPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.pages.adapter = pagerAdapter

        viewModel.favorites.observe(viewLifecycleOwner) { result ->
            when (result) {
                is InvestorResult.Success -> showInstruments(result.data)
                is InvestorResult.Loading -> {
                    // A Loading result that still carries earlier data keeps that list on screen;
                    // null or empty data leaves the current views as they are.
                    val data = result.data
                    if (!data.isNullOrEmpty()) showInstruments(data)
                }
                is InvestorResult.Error -> result.code.notifyState { dto ->
                    binding.apply {
                        loading.root.visibility = View.GONE
                        emptyView.visibility = View.GONE
                        listView.visibility = View.GONE
                        errView.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewModel.loadFavoritesOld()
    }

    override fun onStop() {
        super.onStop()
        // The position is -1 when no tab is selected, and the saved type is then left unchanged.
        val selectedTab = binding.tabs.selectedTabPosition
        if (selectedTab > -1) {
            // Only a Success value from favoritesData is used, and the bounds check skips
            // out-of-range positions: position 2 with a two-item list is ignored.
            val data = (viewModel.favoritesData.value as? InvestorResult.Success)?.data
            if (data != null && selectedTab < data.size) {
                viewModel.instrumentType = data[selectedTab]
            }
        }
    }

    override fun onDestroyView() {
        // The adapter and mediator are released before super so they drop their references to
        // views that are about to be destroyed.
        binding.pages.adapter = null
        tabMediator?.detach()
        super.onDestroyView()
    }

    private fun showInstruments(instruments: List<InstrumentType>) {
        binding.apply {
            emptyView.visibility = if (instruments.isEmpty()) View.VISIBLE else View.GONE
            listView.visibility = if (instruments.isNotEmpty()) View.VISIBLE else View.GONE
            loading.root.visibility = View.GONE
            errView.visibility = View.GONE
        }

        // The old mediator is detached before the page list changes, so the tabs are regenerated
        // from the new list.
        tabMediator?.detach()

        val tabs: List<Fragment> = instruments.map { type ->
            InstrumentFavoritePageFragment().apply {
                // Each page reads its type from the "arg_type" argument.
                this.arguments = Bundle().apply { putSerializable("arg_type", type) }

            }
        }

        // The whole page list is replaced, and notifyDataSetChanged makes the pager rebuild every
        // page.
        pagerAdapter.fragments = tabs.toMutableList()
        pagerAdapter.notifyDataSetChanged()

        if (instruments.isNotEmpty()) {
            tabMediator = TabLayoutMediator(binding.tabs, binding.pages) { tab, position ->
                tab.text = instruments[position].getTypeTitle()
            }.apply {
                attach()
            }
            // Posting waits until the pager holds the new items. indexOf returns -1 when the saved
            // type is not in the current Success data, which leaves the pager on its default page.
            binding.pages.post {
                val index = (viewModel.favorites.value as? InvestorResult.Success)?.data?.indexOf(viewModel.instrumentType) ?: -1
                if (index > -1) binding.pages.setCurrentItem(index, false)
            }

            if (instruments.size > 1) {
                // распределим табы по ширине
                (binding.tabs.getChildAt(0) as ViewGroup).run {
                    for (i in 0..<binding.tabs.tabCount) {
                        val tab = this.getChildAt(i)
                        val layoutParams = tab.layoutParams as LinearLayout.LayoutParams
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.weight = 1f
                        tab.layoutParams = layoutParams
                    }
                }
                binding.tabs.visibility = View.VISIBLE
                binding.header.visibility = View.GONE
            } else {
                // With exactly one type, a plain header replaces the tab strip; index 0 exists
                // because the list is non-empty here.
                binding.header.text = instruments[0].getTypeTitle()
                binding.header.visibility = View.VISIBLE
                binding.tabs.visibility = View.GONE
            }
        }

    }

    private fun InstrumentType.getTypeTitle() =
        when (this) {
            InstrumentType.CURRENCY -> getString(R.string.currency)
            InstrumentType.BOND -> getString(R.string.bonds)
            InstrumentType.STOCK -> getString(R.string.stocks)
            InstrumentType.ETF -> getString(R.string.funds)
            // UNKNOWN gets an empty title, so its tab shows no text.
            InstrumentType.UNKNOWN -> ""
        }


}
