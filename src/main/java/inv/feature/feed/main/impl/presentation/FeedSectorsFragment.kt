/*
 * Shows the feed sectors as a checkable list, lets the user toggle, clear or apply them, and
 * closes itself when done. Loading starts once in onCreate, and onViewCreated collects the view
 * model's loadResult, rebuilding every cell from each successful list. A toggled cell writes its
 * new sector into the view model's sectorsById and republishes the whole map into
 * mutableLoadResult, so the same collector rebuilds the list. Apply calls setCurrentFilters and
 * then navigates back.
 */
package inv.feature.feed.main.impl.presentation

import app.feed.analytics2.FeedAnalyticsListener
import android.os.Bundle
import android.view.View
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import ui.binding.FeedMainSectorsFragmentBinding
import inv.feature.feed.main.impl.di.FeedMainFeatureImpl
import inv.feature.feed.main.impl.presentation.cell.FeedSectorCell
import inv.feature.feed.main.impl.presentation.viewmodel.FeedSectorsFiltersViewModel
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import app.feed.FeedSectorVO
import unnamed.findConveyRouterInParents
import unnamed.goBack
import app.clicks2.ViewBindingDelegate

internal class FeedSectorsFragment : BaseScopeFragment(R.layout.feed_main_sectors_fragment), DependencyProvider {

    override val dependencies: List<FeedMainFeatureImpl> = listOf(FeedMainFeatureImpl)

    private val binding by ViewBindingDelegate(FeedMainSectorsFragmentBinding::bind)
    private val viewModel: FeedSectorsFiltersViewModel by viewModel<FeedSectorsFiltersViewModel>()
    private val analyticsService by lazy(LazyThreadSafetyMode.NONE) { scope.get<FeedAnalyticsListener>() }
    private val adapter = CellAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onViewCreated, so a recreated view does not trigger a second load.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_clear -> {
                    viewModel.clearSelection()
                    true
                }

                else -> {
                    false
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener { findConveyRouterInParents().goBack() }
        binding.applyButton.setOnClickListener {
            // The filters are committed before goBack, so they are stored before the fragment
            // leaves.
            viewModel.setCurrentFilters()
            findConveyRouterInParents().goBack()
        }
        binding.sectorsList.adapter = adapter

        // The collector is tied to the view lifecycle, so it stops when the view is destroyed,
        // while the adapter field outlives the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .loadResult
                .collect { result ->
                    val data = result.value
                    if (result.isSuccess) {
                        // The second FeedSectorCell argument is false only for the last sector:
                        // three sectors give true, true, false.
                        val sectors = data as List<FeedSectorVO>
                        sectors
                            .mapIndexed { index, sector ->
                                FeedSectorCell(
                                    sector = sector,
                                    index != sectors.lastIndex,
                                    { adapterPosition, checked ->
                                        val cell = adapter.getItemAt(adapterPosition) as FeedSectorCell
                                        // The cell's sector is replaced with a new FeedSectorVO
                                        // carrying the new checked flag, not changed in place.
                                        cell.sector = FeedSectorVO(
                                            sector = cell.sector.sector,
                                            isSelected = checked
                                        )
                                        // Store the updated sector and republish the whole list
                                        viewModel.sectorsById[cell.sector.sector.id] = cell.sector
                                        // This new value goes back through the collector above,
                                        // which rebuilds every cell and recomputes the clear
                                        // action's visibility; the list order follows
                                        // sectorsById.values.
                                        viewModel.mutableLoadResult.value =
                                            LoadResult(viewModel.sectorsById.values.toList())
                                    }
                                )
                            }
                            .apply {
                                adapter.updateSections(this, true)
                                // The clear action is visible only while at least one sector is
                                // selected, and this is checked again on each emission.
                                binding.toolbar.menu.findItem(R.id.action_clear).isVisible =
                                    sectors.any { it.isSelected }
                            }
                    }
                    // A value of type LoadResult.Failure closes the screen instead of showing a
                    // list.
                    if (data is LoadResult.Failure) {
                        findConveyRouterInParents().goBack()
                    }
                }
        }
    }
}
