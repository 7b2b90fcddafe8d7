/*
 * Shows a portfolio screen with a total-balance cell above a list of per-account balance cells,
 * fed by a shared diff view model. While the fragment is started, the view model collects the
 * positions repository. Each success stores the accounts and recalculates, and each failure is
 * pushed into the view model's mutable state as a failure result. The view collects that state. It
 * clears both sections on loading and refills them on success. Tapping the total cell flips the
 * diff period and recalculates. The open-account button opens a configured link or a dialog,
 * depending on the loaded agreements.
 */
package inv.feature.portfolio.agreements.presentation

import accessibility.HeadingAccessibilityDelegate as ToolbarAccessibilityDelegate
import app.portfolio.analytics.AgreementEventListener
import agreement2.TotalAgreementInfoVO
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import config.BpiConfigSource
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import app.dependency.DependencyProvider
import inv.coreui.extensions.openUrlSafely
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.agreements.databinding.PortfolioTotalAgreementsFragmentBinding
import inv.feature.portfolio.agreements.di.PortfolioTotalAgreementsFeatureImpl
import inv.feature.portfolio.agreements.presentation.cell.AccountBalanceCell
import inv.feature.portfolio.agreements.presentation.cell.TotalBalanceCell
import inv.feature.portfolio.agreements.presentation.navigation.PortfolioOpenAccountDialogScreen
import inv.network.entity.agreement.Agreement.AgreementType
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import inv.requkler.RequklerAdapter as CellAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.kj0.PortfolioDiffViewModel
import app.portfolio.flags.PortfolioFeatureFlags
import app.result2.LoadResult
import ru.melrano.investor.R
import helpers.StateUpdates as StateFlowUtils
import toolbar.ToolbarClickListener
import com.google.android.material.internal.ToolbarUtils
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate
import androidx.lifecycle.viewModelScope
import androidx.core.view.ViewCompat

internal class PortfolioTotalAgreementsFragment :
    BaseScopeFragment(R.layout.portfolio_total_agreements_fragment), DependencyProvider {

    override val dependencies: List<PortfolioTotalAgreementsFeatureImpl> =
        listOf(PortfolioTotalAgreementsFeatureImpl)

    private val binding by ViewBindingDelegate(PortfolioTotalAgreementsFragmentBinding::bind)

    private val viewModel: PortfolioDiffViewModel by viewModel()
    /**
     * Each of these is resolved from the fragment scope on first use. LazyThreadSafetyMode.NONE
     * does no locking, so they must only be read on one thread, as the lifecycle callbacks and the
     * main-dispatcher collector here are.
     */
    private val agreementsHelper by lazy<BpiConfigSource>(LazyThreadSafetyMode.NONE) {
        scope.get(BpiConfigSource::class, null, null)
    }
    private val session by lazy<PortfolioFeatureFlags>(LazyThreadSafetyMode.NONE) {
        scope.get(PortfolioFeatureFlags::class, null, null)
    }
    private val presenter by lazy<AgreementEventListener>(LazyThreadSafetyMode.NONE) {
        scope.get(AgreementEventListener::class, null, null)
    }

    /**
     * Two sections in one adapter. The addSection order below puts the total cell above the
     * account cells.
     */
    private val accountsAdapter = HeaderedItemList()
    private val totalBalanceAdapter = HeaderedItemList()
    private val adapter = CellAdapter().apply {
        // Only a TotalBalanceCell reacts. With period TODAY, a tap sets ALL and recalculates, and
        // a second tap sets TODAY again. The when has no else, so it compiles only while
        // DiffPeriod has just these two values.
        clickListener = ItemClickListener { item, _, _ ->
            fun handleClick(item: BindableItem<*>) {
                if (item is TotalBalanceCell) viewModel.run {
                    period = when (period) {
                        DiffPeriod.TODAY -> DiffPeriod.ALL
                        DiffPeriod.ALL -> DiffPeriod.TODAY
                    }
                    recalculate()
                }
            }
            handleClick(item)
        }

        addSection(totalBalanceAdapter)
        addSection(accountsAdapter)
    }

    override fun onStart() {
        super.onStart()
        viewModel.run {
            // The job is stored on the view model so onStop can cancel it. It runs in
            // viewModelScope, so nothing else ends it. collectLatest drops unfinished handling of
            // an older emission when a newer one arrives.
            job = viewModelScope.launch {
                positionsRepository.observeState().collectLatest {
                    it.onSuccess { accounts ->
                        data = accounts
                        recalculate()
                    }
                    // A result is either success or failure, so at most one of these two branches
                    // runs per emission.
                    it.exceptionOrNull()?.let {
                        StateFlowUtils.emitState(LoadResult.Failure(it), mutableState)
                    }
                }
            }
        }
    }

    override fun onStop() {
        viewModel.run {
            // Clearing the field after cancelling leaves no stale job, so the next onStart starts
            // one fresh subscription.
            job?.cancel()
            job = null
        }
        super.onStop()
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onAgreementFavorited()

        with(binding.toolbar) {
            title = getString(R.string.portfolio_total_agreements_toolbar_header)
            setNavigationOnClickListener(ToolbarClickListener(this, 1))
            // getTitleTextView is a restricted API, which is why the lint suppression is there. It
            // can return null when the toolbar has no title view, so the delegate is set only if
            // one exists.
            ToolbarUtils.getTitleTextView(this)?.let {
                ViewCompat.setAccessibilityDelegate(it, ToolbarAccessibilityDelegate())
            }
            ViewCompat.setAccessibilityDelegate(this, ToolbarAccessibilityDelegate())
        }
        binding.recycler.setDetachableAdapter(adapter)

        // The collection is tied to the view lifecycle and stops when the view is destroyed. The
        // adapters are fields, so they survive and are refilled when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                // The state wraps its raw value; loading and success are told apart by that value
                val value = it.value
                if (value is LoadResult.Loading) {
                    with(accountsAdapter) { clear() }
                    with(totalBalanceAdapter) { clear() }
                }
                if (it.isSuccess) {
                    // The cast assumes every successful state holds a TotalAgreementInfoVO; any
                    // other value would throw here.
                    val data = value as TotalAgreementInfoVO
                    with(accountsAdapter) {
                        val items = data.agreements.map { account -> AccountBalanceCell(account) }
                        replaceWithDiff(items, true)
                    }

                    with(totalBalanceAdapter) {
                        val item = TotalBalanceCell(data, agreementsHelper, this@PortfolioTotalAgreementsFragment)
                        replaceWithDiff(listOf(item), true)
                    }
                    binding.openAccountButton.isVisible = session.isAllAccountsOpenNew()
                    // This is recomputed and the listener is replaced on every success, so a tap
                    // always acts on the latest agreements. If one agreement is IIS, the link
                    // opens; otherwise the dialog is shown.
                    val hasIis = data.agreements.any { it.agreementType == AgreementType.IIS }
                    binding.openAccountButton.setOnClickListener {
                        // This event is reported before either navigation branch runs.
                        presenter.onAgreementClosed()
                        if (hasIis) {
                            openUrlSafely(agreementsHelper.openBsLink)
                        } else {
                            CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(this@PortfolioTotalAgreementsFragment), PortfolioOpenAccountDialogScreen)
                        }
                    }
                }
            }
        }
    }
}
