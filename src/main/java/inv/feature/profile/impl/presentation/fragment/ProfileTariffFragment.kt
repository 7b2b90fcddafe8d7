/*
 * Shows a list of tariffs and switches between a loading indicator, the list and a shared
 * empty/error view according to each InvestorResult emitted by the view model's tariffs. Loading
 * starts from onViewCreated and again from the empty view's repeat button, and both requests
 * report through the same observer. Tapping an item navigates forward to an info screen identified
 * by that tariff's code.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks2.ViewBindingDelegate
import feature.DependencyProvider
import inv.coreui.extensions.handleResult
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.databinding.FmtProfileTariffBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.adapter.ProfileTariffItemsAdapter
import inv.feature.profile.impl.presentation.navigation.ProfileTariffInfoScreen
import inv.feature.profile.impl.presentation.viewmodel.ProfileTariffViewModel
import inv.util.result.InvestorResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import unnamed.setupBackNavigation

internal class ProfileTariffFragment : BaseScopeFragment(R.layout.fmt_profile_tariff), DependencyProvider {

    override val dependencies = listOf(ProfileFeatureImpl.INSTANCE)

    private val binding by ViewBindingDelegate(FmtProfileTariffBinding::bind)

    private val viewModel: ProfileTariffViewModel by viewModel()

    private lateinit var adapter: ProfileTariffItemsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts before the observer is attached, and LiveData delivers its latest
        // value once the observer is attached and the view lifecycle is active, so an early result
        // is not lost.
        viewModel.load()

        with(binding.toolbar) {
            title = getString(R.string.profile_tariff)
            setupBackNavigation()
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        // The adapter must be created here, before the observer below can call setItems, because
        // reading an unassigned lateinit property throws.
        adapter = ProfileTariffItemsAdapter { info ->
            findConveyRouterInParents().navigateForward(ProfileTariffInfoScreen(info.tariff.code))
        }
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@ProfileTariffFragment.context)
            adapter = this@ProfileTariffFragment.adapter
        }

        // This view serves both the empty-list case and the error case, so the retry button calls
        // load again in either case.
        with(binding.emptyView) {
            stateTitle.text = getString(R.string.profile_empty_tariff_title_list)
            repeatButton.setOnClickListener { viewModel.load() }
        }

        viewModel.tariffs.observe(viewLifecycleOwner) { result ->
            when (result) {
                is InvestorResult.Success -> {
                    binding.loading.visibility = View.GONE
                    val tariffs = result.data
                    // An empty successful list hides the list and shows the empty view, with the
                    // title set above; a list of three tariffs shows the list and hides the empty
                    // view.
                    binding.list.isVisible = tariffs.isNotEmpty()
                    binding.emptyView.emptyListView.isGone = tariffs.isNotEmpty()
                    adapter.setItems(tariffs)
                }
                is InvestorResult.Loading -> {
                    binding.loading.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                    binding.emptyView.emptyListView.visibility = View.GONE
                }
                is InvestorResult.Error -> {
                    binding.loading.visibility = View.GONE
                    binding.emptyView.emptyListView.visibility = View.VISIBLE
                    // The indicator is hidden and the empty view is shown first, then the error
                    // itself is passed to the shared handleResult extension.
                    result.handleResult()
                }
            }
        }
    }
}
