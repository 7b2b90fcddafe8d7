/*
 * Shows a list of invest-idea items in a RecyclerView and opens detail, section and disclaimer
 * screens from it. Adapter callbacks send idea and section taps to analytics, then write them into
 * the view model's itemEventView and messageEventView, which this fragment observes in order to
 * navigate. The data and error streams decide which of the list, loading and error views is
 * visible. load() runs only after every observer is attached, and the error view's button calls it
 * again.
 */
package inv.feature.infoservice.investidea.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import decoration.InvestIdeaItemDecoration
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.investidea.api.presentation.navigation.WelveLioNavigationDetailScreen
import app.welvelio.state.WelveLioListViewState
import inv.feature.infoservice.investidea.coreui.model.InvestIdeaViewState
import inv.feature.infoservice.investidea.impl.databinding.FmtInvestideaListBinding
import inv.feature.infoservice.investidea.impl.presentation.adapter.WelveLioListAdapter
import inv.feature.infoservice.investidea.impl.presentation.navigation.WelveLioSectionScreen
import inv.feature.infoservice.investidea.impl.presentation.viewmodel.WelveLioListViewModel
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import unnamed.CommonUtils2.Companion.findConveyRouterInParents
import unnamed.CommonUtils2.Companion.navigateForward
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.scroll.RecyclerViewHelper
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.di5.RoutingModule
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

internal class WelveLioListFragment : BaseScopeFragment(R.layout.fmt_investidea_list), DependencyProvider {

    override val dependencies: List<RoutingModule> = listOf(RoutingModule)

    private val binding by ViewBindingDelegate(FmtInvestideaListBinding::bind)
    private val viewModel by viewModel<WelveLioListViewModel>()
    /**
     * Built lazily with no locking because it is only touched on the main thread; it lives as long
     * as the fragment, not the view, so a recreated view gets the same adapter.
     */
    private val adapter: WelveLioListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        WelveLioListAdapter(
            {
                // Analytics is tracked first; setting the value then triggers openDetails through
                // the observer registered in onViewCreated.
                viewModel.analytics.trackIdeaClick(it.id, it.isin, it.ticker, it.title)
                viewModel.itemEventView.value = it
            },
            onSectionClick = {
                viewModel.analytics.trackSectionClick(it.systemName)
                viewModel.messageEventView.value = it.systemName
            },
            {
                // The view model decides what closing the hint changes; the fragment only forwards
                // the click.
                viewModel.onCloseHintClicked()
            },
            viewModel.analytics.getUserType(),
            {
                // The disclaimer is opened directly through the parent router rather than through
                // a view model event.
                navigateForward(
                    findConveyRouterInParents(this),
                    InfoServiceInfoScreen.DisclaimerScreen(DisclaimerType.INVEST_IDEA, null)
                )
            },
            viewModel.router
        )
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the RecyclerView's reference to it is cleared here to
        // let the old view hierarchy be released.
        binding.rvItems.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            rvItems.adapter = adapter
            rvItems.addItemDecoration(InvestIdeaItemDecoration())
            RecyclerViewHelper.attachScrollListener(rvItems)
        }

        with(viewModel) {
            // Observers are tied to viewLifecycleOwner, so they are dropped in onDestroyView and
            // registered again each time the view is recreated.
            itemsView.observe(viewLifecycleOwner, Observer(::showData))
            errorEventView.observe(viewLifecycleOwner, Observer(::showError))

            binding.errInvsetIdeaAll.setButtonOnClickListener { viewModel.load() }
            itemEventView.observe(viewLifecycleOwner, Observer(::openDetails))
            messageEventView.observe(viewLifecycleOwner, Observer(::openSection))

            // Runs on every onViewCreated, so returning to this screen from the back stack loads
            // the data again.
            load()
        }
    }

    private fun showData(items: List<InvestIdeaViewState>) {
        binding.run {
            // The error and loading views are hidden whether or not they were showing, so one
            // successful emission clears an earlier error state.
            errInvsetIdeaAll.isGone = true
            loading.isGone = true

            rvItems.isVisible = true
        }

        adapter.setItems(items)
    }

    private fun showError(error: InvestorResult.Error) {
        binding.errInvsetIdeaAll.run {
            // Only NETWORK_ERROR gets the no-wifi texts and icon; every other code falls through
            // to the generic texts and illustration.
            when (error.code) {
                CodeState.NETWORK_ERROR -> {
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

        binding.run {
            rvItems.isGone = true
            loading.isGone = true
            errInvsetIdeaAll.isVisible = true
        }
    }

    private fun openDetails(event: InvestIdeaViewState) {
        // Events of any other InvestIdeaViewState subtype are ignored and do not navigate.
        if (event is WelveLioListViewState) {
            navigateForward(
                findConveyRouterInParents(this),
                WelveLioNavigationDetailScreen(
                    ideaId = event.id,
                    ticker = event.ticker,
                    isin = event.isin
                )
            )
        }
    }

    private fun openSection(systemName: String) {
        // The section's systemName is passed on unchanged, exactly as the section click wrote it.
        navigateForward(findConveyRouterInParents(this), WelveLioSectionScreen(systemName))
    }
}
