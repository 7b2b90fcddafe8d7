/*
 * Fills the risks section of the IPO detail screen from each successful details result. It uses
 * the view model resolved from the fragment's ViewModelStore and reads the risks toggle from the
 * Koin scope. A single risks text cell replaces the section's items only when the toggle is on and
 * both the risks link and the risks text are present.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import app.cells.HeaderedItemList
import app.ipo.state.IpoDetailViewState
import ipoconfig.IpoFeatureToggles as FeatureToggles
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.models.IpoDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailRisksTextCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel
import org.koin.androidx.viewmodel.resolveViewModel

internal class IpoDetailRisksFragmentDelegate(fragment: IpoDetailFragment) : FragmentDelegate<IpoDetailFragment>(fragment) {

    private val viewModel: IpoDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IpoDetailViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = scope
        )
    }
    /**
     * Looked up in the delegate's Koin scope on first access, which happens inside the first
     * successful observer call; a missing definition throws at that point.
     */
    private val featureToggles: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FeatureToggles>()
    }

    override fun onViewCreated(view: View) {
        viewModel.details.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val data = result.value as IpoDetailViewState
                val risksLink = data.linkRisks
                // When the toggle is off or the link is null, the adapter is not touched, so items
                // set by an earlier result remain.
                if (featureToggles.isRisksEnabled && risksLink != null) {
                    val risksText = data.textRisks
                    // Copying the text into a local first lets the null check smart-cast it to
                    // non-null for the cell constructor.
                    if (risksText != null) {
                        (fragment.getSectionAdapter(IpoDetailSectionType.RISKS) as HeaderedItemList).replaceItems(
                            listOf(
                                IpoDetailRisksTextCell(risksText, risksLink)
                            )
                        )
                    }
                }
            }
        }
    }
}
