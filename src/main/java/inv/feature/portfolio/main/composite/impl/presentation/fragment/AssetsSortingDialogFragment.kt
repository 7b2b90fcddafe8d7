/*
 * Shows a bottom sheet with two sorting rows, one for assets and one for dalbeTix, and each row
 * opens a sorting screen of its own type. Koin builds the view model from the dialog's screen
 * argument. The lifecycle callbacks and the click handlers all act on that view model through
 * extension functions on AvailabilityState. Each start of the dialog reports onFilterToggled, and
 * each row click reports an event before it navigates.
 */
package inv.feature.portfolio.main.composite.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.bundle.BundleCompat.getParcelableCompat
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.portfolio.settings.api.domain.assetsSection.SortingScreenType
import inv.feature.portfolio.settings.api.navigation.AssetsSortingScreen
import inv.feature.portfolio.main.composite.impl.databinding.AssetsSortingDialogBinding
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.navigation.AssetsSortingDialogScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import app.state5.AvailabilityState
import app.clicks2.ViewBindingDelegate
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/**
 * BottomSheetDialogFragment for displaying assets/groups sorting options to user
 *
 * BottomSheetDialogFragment предназначенный для отображения пользователю параметров сортировки активов/групп.
 */
class AssetsSortingDialogFragment : BaseBottomSheetDialogScopeFragment(R.layout.assets_sorting_dialog) {

    override val dependencies = listOf(PortfolioMainCompositeFeatureImpl)

    // The binding is always created from the dialog's content view.
    private val binding by ViewBindingDelegate<AssetsSortingDialogBinding> {
        AssetsSortingDialogBinding.bind(contentView)
    }

    /**
     * Resolved lazily on first use. The parameter block reads the "convey_dialog" Parcelable from
     * the arguments, and requireNotNull throws if it is absent, so the dialog must be opened with
     * an AssetsSortingDialogScreen argument.
     */
    private val viewModel: AvailabilityState by viewModel {
        val screenData by lazy(LazyThreadSafetyMode.NONE) {
            requireNotNull(
                getParcelableCompat(
                    requireArguments(),
                    "convey_dialog",
                    AssetsSortingDialogScreen::class.java,
                ),
            )
        }

        // Only the aggregation flag reaches the view model; no other field of the screen data is
        // passed.
        parametersOf(screenData.isOpenedFromAggregation)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so the event is reported again each time the dialog starts, not
        // once per creation.
        with(viewModel) {
            events.onFilterToggled(available)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            headerSortDialog.setTitleText(R.string.asset_sorting_dialog_title)

            dalbeTixSortDialog.setTitleText(R.string.asset_sorting_dialog_group_title)
            dalbeTixSortDialog.setDividerVisibility(View.VISIBLE)

            assetsSortDialog.setTitleText(R.string.asset_sorting_dialog_asset_title)
            // The subtitle is the assets sorting value read once when the view is created; nothing
            // here refreshes it later.
            assetsSortDialog.setSubtitleText(viewModel.model.assetsSorting.value.subtitle)

            assetsSortDialog.setOnClickListener {
                viewModel.onAssetsSortClick()
            }
            dalbeTixSortDialog.setOnClickListener {
                viewModel.onDalbeTixSortClick()
            }
        }
    }

    // The rows' clicks (ClickDispatcher2 case 22 and ClickDispatcher3 case 17 in wip): the click is
    // reported with the availability flag, then the sorting screen of that kind opens.
    private fun AvailabilityState.onAssetsSortClick() {
        // The event is sent before navigating, and it carries the same available flag as the other
        // events.
        events.onHintToggled(available)
        findConveyRouterInParents().navigateForward(AssetsSortingScreen(SortingScreenType.ASSETS_SORTING))
    }

    private fun AvailabilityState.onDalbeTixSortClick() {
        events.onBannerToggled(available)
        // Same flow as the assets row, but this opens the sorting screen with the group sorting
        // type.
        findConveyRouterInParents().navigateForward(AssetsSortingScreen(SortingScreenType.ASSETS_GROUP_SORTING))
    }
}
