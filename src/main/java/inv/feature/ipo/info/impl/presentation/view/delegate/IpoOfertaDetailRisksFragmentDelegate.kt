/*
 * Fills the risks section of the IPO offer detail screen once the fragment's view exists. It
 * observes the detail view model's state, and on each successful result that carries both risk
 * text and a risk link, it replaces that section's items with a single text cell. The view model
 * is resolved lazily, so the first lookup happens inside onViewCreated.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.models.IpoOfertaDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailRisksTextCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoOfertaDetailViewModel
import app.ipo.state.IpoOfertaDetailViewState

internal class IpoOfertaDetailRisksFragmentDelegate(fragment: IpoOfertaDetailFragment) :
    FragmentDelegate<IpoOfertaDetailFragment>(fragment) {

    // Resolved from the fragment's view model store within the delegate's scope
    private val viewModel: IpoOfertaDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Uses the fragment's own view model store with no qualifier or key, so repeated lookups
        // of this class against that store return one shared instance.
        org.koin.androidx.viewmodel.resolveViewModel(
            IpoOfertaDetailViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onViewCreated(view: View) {
        // Bound to the view lifecycle, so updates stop when the view is destroyed; failed results
        // leave the section untouched.
        viewModel.state.observe(fragment.viewLifecycleOwner) { loadResult ->
            if (loadResult.isSuccess) {
                val state = loadResult.value as IpoOfertaDetailViewState
                // If either value is null, the section keeps its previous items; the cast below
                // throws if the RISKS section is not a HeaderedItemList.
                if (state.linkRisks != null && state.textRisks != null) {
                    val itemList = fragment.getSection(
                        IpoOfertaDetailSectionType.RISKS
                    ) as HeaderedItemList
                    itemList.replaceItems(
                        listOf(
                            IpoDetailRisksTextCell(
                                text = state.textRisks,
                                state.linkRisks
                            )
                        )
                    )
                }
            }
        }
    }
}
