/*
 * Shows a list of ideas for one section and sends a tapped idea on to its detail screen. Data
 * flows from the view model's itemsView and errorEventView into showData and showError, which
 * switch between the list and the error panel. A cell tap records analytics and writes the item to
 * itemEventView; the observer of that LiveData then navigates forward. The disclaimer link opens
 * the invest-idea disclaimer screen.
 */
package inv.feature.infoservice.investidea.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.bundle.BundleCompat as BundleParcels
import decoration.ListItemDecoration
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.welvelio.state.AdapterItem
import app.welvelio.state.WelveLioListViewState
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.investidea.api.presentation.navigation.WelveLioNavigationDetailScreen
import inv.feature.infoservice.investidea.impl.databinding.FmtInvestideaSectionBinding
import inv.feature.infoservice.investidea.impl.presentation.adapter.WelveLioSectionAdapter
import inv.feature.infoservice.investidea.impl.presentation.navigation.WelveLioSectionScreen
import inv.feature.infoservice.investidea.impl.presentation.viewmodel.WelveLioSectionViewModel
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import provider.DependencyProvider
import app.di5.RoutingModule
import ru.melrano.investor.R
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate

internal class WelveLioSectionFragment :
    BaseScopeFragment(R.layout.fmt_investidea_section),
    DependencyProvider {
    override val dependencies: List<RoutingModule> = listOf(RoutingModule)

    private val viewModel by viewModel<WelveLioSectionViewModel>()

    private val binding by ViewBindingDelegate(FmtInvestideaSectionBinding::bind)

    /**
     * Throws if the arguments lack a WelveLioSectionScreen under "convey_screen". The section it
     * carries is used for both the first load and every retry.
     */
    private val screen: WelveLioSectionScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleParcels.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                WelveLioSectionScreen::class.java
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        binding.rvItems.addItemDecoration(ListItemDecoration())

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again, together with a new load, each time the view is recreated.
        viewModel.itemsView.observe(viewLifecycleOwner, ::showData)
        viewModel.errorEventView.observe(viewLifecycleOwner, ::showError)
        // Retry reloads the same section; a new result or error then reaches the observers above.
        binding.errInvsetIdeaAll.setButtonOnClickListener { viewModel.load(screen.section) }
        // Cell clicks come back through itemEvent instead of navigating directly. Only
        // WelveLioListViewState items open the detail, and other item types are ignored.
        viewModel.itemEventView.observe(viewLifecycleOwner) { item ->
            if (item is WelveLioListViewState) {
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(this@WelveLioSectionFragment),
                    WelveLioNavigationDetailScreen(item.id, item.isin, item.ticker)
                )
            }
        }
        // Called after all observers are registered, so the first result or error is not missed.
        viewModel.load(screen.section)
    }

    /**
     * Any arrival of data hides the error panel and the loader, so a successful retry after an
     * error brings the list back.
     */
    private fun showData(items: List<AdapterItem>) {
        with(binding) {
            errInvsetIdeaAll.isVisible = false
            loading.isVisible = false
            rvItems.apply {
                isVisible = true
                // The adapter is built once per RecyclerView and later updates only swap its
                // items. Because of this, the click handlers and the disclaimersEnabled value keep
                // what they had when the adapter was created.
                if (adapter is WelveLioSectionAdapter) {
                    (adapter as WelveLioSectionAdapter).setItems(items)
                } else {
                    // Tapping an item sends a tracking event first and then sets itemEventView.
                    // Setting that value makes the observer in onViewCreated run the navigation.
                    adapter = WelveLioSectionAdapter(
                        items = items,
                        onItemClick = { item ->
                            viewModel.analytics.trackIdeaClick(item.id, item.isin, item.ticker, item.title)
                            viewModel.itemEventView.value = item
                        },
                        disclaimersEnabled = viewModel.analytics.getUserType(),
                        openDisclaimerAction = {
                            CommonUtils2.navigateForward(
                                CommonUtils2.findConveyRouterInParents(this@WelveLioSectionFragment),
                                InfoServiceInfoScreen.DisclaimerScreen(DisclaimerType.INVEST_IDEA, null)
                            )
                        }
                    )
                }
            }
        }
    }

    private fun showError(investorError: InvestorResult.Error) {
        with(binding.errInvsetIdeaAll) {
            // Only CodeState.NETWORK gets the no-Wi-Fi texts and illustration; every other code
            // falls through to the generic error with the construction-site picture.
            when (investorError.code) {
                CodeState.NETWORK -> {
                    title = getString(R.string.invest_idea_detail_network_err_title)
                    subTitle = getString(R.string.invest_idea_detail_network_err_subtitle)
                    setIcon(DrawableLoader.getDrawable(requireContext(), R.drawable.ds_ill_256_no_wifi))
                }

                else -> {
                    title = getString(R.string.invest_idea_all_err_title)
                    subTitle = getString(R.string.invest_idea_detail_err_subtitle)
                    setIcon(DrawableLoader.getDrawable(requireContext(), R.drawable.ds_ill_256_construction_site))
                }
            }
        }
        // Hides the list even if it held earlier data, so after a failed retry only the error
        // panel is visible.
        with(binding) {
            rvItems.isVisible = false
            loading.isVisible = false
            errInvsetIdeaAll.isVisible = true
        }
    }
}
