/*
 * Shows the instrument's portfolio positions as a vertical list of cells and reports to the
 * enclosing overview whether any exist. On view creation it reads the ticker and class code from
 * the arguments, starts the position update through updatePortfolioData and, in a second coroutine
 * tied to the view's lifecycle, collects the view model's state. Each state that is no longer
 * loading rebuilds the whole cell list and posts a fragment result with the existence flag and,
 * when data arrived, the account and position details.
 */
package inv.feature.instrument.overview.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.module.DiModule
import app.instrument.ui.PortfolioAssetData
import app.result2.LoadResult
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.instrument.overview.di.InstrumentDetailOverviewFeatureImpl
import inv.feature.instrument.overview.presentation.cell.AssetInPortfolioCell
import inv.requkler.RequklerAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import overview.ui.OverviewViewModel

/**
 * The overview's block of the instrument's positions in the portfolio: a cell per account with
 * its count, prices, sum and result, the first and last with rounded corners. Tells the overview under "asset_in_portfolio_data_exist_request_key" whether
 * there is a position to show. Reads the instrument from "argTicker" and "argClasscode".
 */
class AssetInPortfolioFragment : BaseScopeFragment() {

    override val dependencies: List<DiModule> = listOf(InstrumentDetailOverviewFeatureImpl)

    private val viewModel: OverviewViewModel by viewModel()

    /**
     * Created once per fragment instance, so it outlives view recreation; each new RecyclerView
     * from onCreateView is handed this same adapter.
     */
    private val cellAdapter = RequklerAdapter()

    /**
     * The list is built in code, so the fragment needs no layout resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = cellAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireNotNull throws IllegalArgumentException when either key is absent, so the
        // fragment must be created with both arguments set.
        val arguments = requireArguments()
        val ticker = requireNotNull(arguments.getString("argTicker"))
        val classCode = requireNotNull(arguments.getString("argClasscode"))
        // The update gets its own coroutine because collect suspends for as long as the flow runs;
        // both coroutines are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { updatePortfolioData(viewModel, ticker, classCode) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { result -> show(result) }
        }
    }

    private fun show(result: LoadResult<PortfolioAssetData>) {
        // Loading states are skipped, so the list and the posted result keep their last values
        // rather than dropping to empty while a reload runs.
        if (result.isLoading) return
        val data = result.data
        // Null data yields an empty list, which clears the cells and reports false.
        val assets = data?.portfolioAssetViewObjects.orEmpty()
        // Example with three assets: the cells get (first, last) flags (true, false), (false,
        // false), (false, true); a single asset gets both true.
        cellAdapter.updateSections(
            assets.mapIndexed { index, asset -> AssetInPortfolioCell(asset, index == 0, index == assets.lastIndex) },
            false
        )
        val exists = assets.isNotEmpty()
        val bundle = bundleOf(
            REQUEST_KEY to exists,
            "asset_in_portfolio_data_exist" to exists,
        )
        // Without data only the two flags are sent, so a listener must treat the account and count
        // keys as optional.
        if (data != null) {
            bundle.putBoolean("has_multiple_accounts", data.hasMultipleAccounts)
            bundle.putSerializable("position_count", data.positionCount)
        }
        // The overview listens on the manager it is itself held in.
        requireParentFragment().parentFragmentManager.setFragmentResult(REQUEST_KEY, bundle)
    }

    private companion object {
        const val REQUEST_KEY = "asset_in_portfolio_data_exist_request_key"
    }
}
