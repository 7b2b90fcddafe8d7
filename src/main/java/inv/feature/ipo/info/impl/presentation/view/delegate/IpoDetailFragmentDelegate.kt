/*
 * Fills the details section of the IPO detail screen with cells built from each successful view
 * state. The adapter for IpoDetailSectionType.DETAILS has its items replaced as a whole, so the
 * section reflects the latest successful state. Failure results leave the previous items in place.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import app.cells.HeaderedItemList
import android.view.View
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.models.IpoDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailBannerCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailClickableCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailDescriptionCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailLinkCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailTitleCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel
import app.ipo.state.IpoDetailViewState
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel

class IpoDetailFragmentDelegate(fragment: IpoDetailFragment) : FragmentDelegate<IpoDetailFragment>(fragment) {

    // Shared view model resolved from the fragment's store within the delegate's scope
    private val viewModel: IpoDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IpoDetailViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onViewCreated(view: View) {
        viewModel.details.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val state = result.value as IpoDetailViewState
                // listOfNotNull drops the analytics and about entries when their source values are
                // null. For example, with no lockupText, an analyticsUrl and no companyInfo, the
                // section gets five cells: space, title, description, link, space.
                fragment.getSectionAdapter<HeaderedItemList>(IpoDetailSectionType.DETAILS).replaceItems(listOfNotNull(
                    state.lockupText?.let {
                        IpoDetailBannerCell(it)
                    } ?: run {
                        SpaceCell(
                            fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium),
                            1
                        )
                    },
                    IpoDetailTitleCell(fragment.getString(R.string.ipo_detail_item_description)),
                    IpoDetailDescriptionCell(state.description),
                    state.analyticsUrl?.let { url ->
                        IpoDetailLinkCell(fragment.getString(R.string.ipo_detail_item_analytics), url)
                    },
                    state.companyInfo?.let { url ->
                        IpoDetailClickableCell(fragment.getString(R.string.ipo_detail_item_about), url, false)
                    },
                    SpaceCell(
                        fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium),
                        1
                    )
                ))
            }
        }
    }
}
