/*
 * Fills the useful section of the IPO detail screen from each successful details result, choosing
 * a single IpoDetailUsefulCell by the offering type. The view model comes from the fragment's
 * ViewModelStore, as in the other delegates.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import app.cells.HeaderedItemList
import app.ipo.state.IpoDetailViewState
import app.ipo.state.IpoType
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.models.IpoDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailUsefulCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel
import org.koin.androidx.viewmodel.resolveViewModel

internal class IpoDetailUsefulFragmentDelegate(fragment: IpoDetailFragment) : FragmentDelegate<IpoDetailFragment>(fragment) {

    private val viewModel: IpoDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IpoDetailViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = scope
        )
    }

    override fun onViewCreated(view: View) {
        viewModel.details.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val data = result.value as IpoDetailViewState
                // The when is used as an expression before ?.also, so it must stay exhaustive over
                // IpoType. A new type fails to compile until it gets a branch.
                when (data.type) {
                    // IPO and SPO each pass their own fixed pair of arguments to the cell.
                    IpoType.IPO -> IpoDetailUsefulCell(2, 3)

                    IpoType.SPO -> IpoDetailUsefulCell(5, 6)

                    // A null result skips ?.also, leaving the section's current items as they
                    // were.
                    IpoType.BFO -> null
                    IpoType.UNKNOWN -> null
                }?.also {
                    (fragment.getSectionAdapter(IpoDetailSectionType.USEFUL) as HeaderedItemList).replaceItems(listOf(it))
                }
            }
        }
    }
}
