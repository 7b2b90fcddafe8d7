/*
 * Adds a promotions-gift section to a profile fragment's shared headered cell list and makes its
 * items clickable. On view creation, if the view model allows reloading, it reloads, sets the
 * header and turns each promotions update into gift cells, which replace the list by diff. A
 * fragment result listener marks a returned promotion as viewed by putting an updated copy of the
 * list into the view model's mutable data. Clicks on gift cells are tracked, then routed to a
 * promotion or sale-conditions screen by the gift's action.
 */
package inv.feature.profile.impl.presentation.delegate

import android.view.View
import promotions.PromotionEventTracker as AnalyticsTracker
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import app.profile2.ProfileAvatarSettings
import androidx.fragment.app.setFragmentResultListener
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.cell.HeaderCell
import inv.feature.profile.impl.presentation.cell.ProfileGiftCell
import inv.feature.profile.impl.presentation.viewmodel.PromotionGiftViewModel
import inv.feature.promotions.api.domain.model.ButtonAction
import inv.feature.promotions.api.presentation.navigation.PromotionScreen
import inv.feature.promotions.api.presentation.navigation.SaleConditionsScreen
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

class PromotionGiftDelegate<F : BaseScopeFragment>(
    fragment: F,
    private val cells: HeaderedItemList,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    private val viewModel: PromotionGiftViewModel by viewModel()
    /**
     * Resolved from the scope on first use; the NONE mode adds no locking, so access is assumed to
     * stay on one thread.
     */
    private val tracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    private val profileAvatarSettings: ProfileAvatarSettings by lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    init {
        // Replaces any click listener already set on the shared list, so this delegate handles
        // every item click in it.
        cells.listener = object : ItemClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, parentItem: Any?) {
                handleClick(item, view)
            }
        }
        cells.refreshVisibility()
    }

    override fun onViewCreated(view: View) {
        // The result listener is registered only when reloading is available, the same condition
        // that sets up the section below.
        if (viewModel.isReloadAvailable()) {
            // Marks the promotion reported by the promotion screen as viewed
            fragment.setFragmentResultListener("PROMOTION_RESULT") { _, bundle ->
                val id = bundle.getString("PROMOTION_VIEWED")
                if (id != null) {
                    val liveData = viewModel.mutablePromotionsData
                    val promotions = liveData.value
                    if (promotions != null) {
                        val updated = promotions.toMutableList()
                        // For example, if the third promotion matches, index 2 is replaced by a
                        // copy with viewed = true; a missing id gives -1 and the data is left
                        // untouched.
                        updated.indexOfFirst { it.promotionId == id }
                            .takeIf { it != -1 }
                            ?.let { index ->
                                updated[index] = updated[index].copy(viewed = true)
                                // A new list is assigned rather than mutated in place, so the data
                                // holder sees a changed value.
                                liveData.value = updated
                            }
                    }
                }
            }
        }

        if (viewModel.isReloadAvailable()) {
            viewModel.reload()
            cells.setHeader(HeaderCell(fragment.resources.getString(R.string.profile_gifts)))
            // An empty update yields no cells at all, not even the spacer; three promotions yield
            // three gift cells plus one spacer.
            viewModel.promotionsData.observe(this) { promotions ->
                val items = promotions
                    .takeIf { it.isNotEmpty() }
                    ?.map { ProfileGiftCell(it) }
                    ?.plus(
                        SpaceCell(
                            fragment.resources.getDimensionPixelSize(
                                if (profileAvatarSettings.isAvatarEnabled()) {
                                    R.dimen.ds_margin_xsmall
                                } else {
                                    R.dimen.ds_margin_medium
                                }
                            ),
                            1
                        )
                    )
                    ?: emptyList()
                cells.replaceWithDiff(items, true)
            }
        }
    }

    private fun handleClick(item: BindableItem<*>, view: View?) {
        // Clicks on the header, the spacer or any other cell are ignored.
        if (item !is ProfileGiftCell) return
        val promotion = item.gift
        tracker.onProfilePromotionsClick(promotion.promotionId, promotion.viewed)
        // Actions other than these two are tracked but lead nowhere.
        when (promotion.action) {
            ButtonAction.PROMO_MODAL -> {
                val router = fragment.findConveyRouterInParents()
                router.navigateForward(PromotionScreen(promotion.promotionId, "PROFILE"))
            }
            ButtonAction.SALLER_PAGE -> {
                val router = fragment.findConveyRouterInParents()
                router.navigateForward(SaleConditionsScreen(promotion.promotionId, "PROFILE"))
            }
            else -> Unit
        }
    }
}
