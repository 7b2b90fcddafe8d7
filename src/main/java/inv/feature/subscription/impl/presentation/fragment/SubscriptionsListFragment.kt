/*
 * Shows the user's subscriptions in a RecyclerView and reacts to the view model's LiveData
 * results. Loading starts in onCreate. It runs again on the error view's refresh button, after a
 * delete that reports true, and when an alert popup returns the tag handled below. The
 * subscriptions result is a wrapper whose Success holds one result per item. Items that loaded are
 * shown, and a warning appears if any item failed. Deletes flow from the adapter callback to the
 * view model, and deleteResult decides whether to reload or warn.
 */
package inv.feature.subscription.impl.presentation.fragment

import alert.showPopupAlert as showWarning
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.findNavController
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.subscription.api.domain.model.ChangeTypeModel
import inv.feature.subscription.impl.databinding.FmtSubscriptionsListBinding
import inv.feature.subscription.impl.presentation.adapter.SubscriptionsListAdapter
import inv.feature.subscription.impl.presentation.viewmodel.SubscriptionsListViewModel
import inv.util.result.InvestorResult
import java.math.BigDecimal
import app.subscription.ui.SubscriptionsClickListener
import di.reports.modules.ReportsModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.currency3.UiHelpers
import ru.melrano.investor.R
import scope.DependencyProvider
import app.clicks2.ViewBindingDelegate
import viewtools.setThrottledClickListener as clicksThrottled
import app.warning.WarningPresets
import results.FragmentResults

final class SubscriptionsListFragment : BaseScopeFragment(R.layout.fmt_subscriptions_list), DependencyProvider {

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    lateinit var adapter: SubscriptionsListAdapter

    override val dependencies: List<ReportsModule> = listOf(ReportsModule)

    private val viewModel: SubscriptionsListViewModel by viewModel()

    private val adapterHelper = SubscriptionsClickListener(this)

    private val binding by ViewBindingDelegate(FmtSubscriptionsListBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so re-creating only the view does not reload; the observers below
        // receive the latest LiveData value when they attach.
        viewModel.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter, which the field keeps alive past the view, from the RecyclerView
        // being destroyed.
        binding.rvSubscriptions.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            title = getString(R.string.subscriptions_list_title)
            setNavigationOnClickListener { findNavController().popBackStack() }
        }

        // The adapter passes id, value and changeType, while deleteSubscription takes changeType
        // first, so the arguments are reordered here.
        adapter = SubscriptionsListAdapter(
            { id: String, value: BigDecimal, changeType: ChangeTypeModel ->
                viewModel.deleteSubscription(changeType, id, value)
            },
        ).apply {
            onItemClickListener = adapterHelper
        }

        binding.rvSubscriptions.adapter = adapter
        binding.emptyView.title.clicksThrottled { showPeriods() }
        binding.errorView.refreshButton.clicksThrottled { viewModel.load() }

        viewModel.subscriptions.observe(viewLifecycleOwner) { result ->
            when (result) {
                is InvestorResult.Loading -> {
                    // Loading dims the list to 0.3 alpha instead of hiding it; after an Error the
                    // list stays hidden until Success sets its visibility again.
                    binding.loading.isVisible = true
                    binding.errorView.isVisible = false
                    binding.rvSubscriptions.alpha = 0.3f
                    binding.emptyView.root.isVisible = false
                }

                is InvestorResult.Error -> {
                    binding.loading.isVisible = false
                    binding.errorView.isVisible = true
                    binding.rvSubscriptions.isVisible = false
                    binding.emptyView.root.isVisible = false
                }

                is InvestorResult.Success -> {
                    // Entries whose getData() is null are dropped; for example, two successes and
                    // one error show two rows and set hasErrors.
                    val successfulItems = result.data.mapNotNull { it.getData() }
                    val hasErrors = result.data.any { it is InvestorResult.Error }

                    binding.loading.isVisible = false
                    binding.errorView.isVisible = false
                    binding.rvSubscriptions.alpha = 1.0f

                    // Exactly one of the list and the empty view is visible after Success.
                    binding.rvSubscriptions.isVisible = successfulItems.isNotEmpty()
                    binding.emptyView.root.isVisible = successfulItems.isEmpty()

                    adapter.setItems(successfulItems)

                    if (hasErrors) {
                        showWarning(WarningPresets.partialLoadFailed)
                    }
                }
            }
        }

        viewModel.deleteResult.observe(viewLifecycleOwner) { result ->
            if (result is InvestorResult.Success) {
                // Success(true) reloads the list, while Success(false) and Error both show the
                // same warning; Loading is ignored.
                if (result.data) {
                    viewModel.load()
                } else {
                    showWarning(WarningPresets.subscriptionDeleteFailed)
                }
            }
            if (result is InvestorResult.Error) showWarning(WarningPresets.subscriptionDeleteFailed)
        }

        // Reloads only when the popup result's "tag" matches; any other tag, or a missing one,
        // does nothing.
        setFragmentResultListener(
            requestKey = "alert_popup_action",
            listener = { key, bundle ->
                val keyAlert = bundle.getString("tag")
                when (keyAlert) {
                    "warning_subscription_not_fully_loaded" -> viewModel.load()
                }
            }
        )
    }

    /**
     * The empty list's title opens the market with no filter, where an instrument can be picked
     * for a new subscription.
     */
    private fun showPeriods() {
        UiHelpers.openMarketScreen(this, null, null, null, null, null, null, null, null, null, null, 0L, false, 524287)
    }

    companion object {
        /** The delegated properties, as the shared toolbar listener reads them. */
        @JvmField
        val properties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
