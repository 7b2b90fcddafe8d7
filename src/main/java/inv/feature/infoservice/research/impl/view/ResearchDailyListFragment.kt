/*
 * Shows a paged list in a RecyclerView, fed by the view model's paging flow, with a shimmer
 * placeholder and an error view driven by the adapter's refresh load state. onViewCreated tints
 * the toolbar back icon, builds the adapter and its load-state listener, and stores it in adapter
 * before the retry button and the flow collector read it. The collector pushes each new PagingData
 * into that adapter. The retry button restarts loading, which in turn drives the same listener.
 */
package inv.feature.infoservice.research.impl.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import inv.coreui.extensions.notifyState
import inv.feature.infoservice.research.impl.databinding.FmtResearchDailyListBinding
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchDailyListViewModel
import inv.feature.infoservice.research.impl.view.adapter.ResearchDailyPagingAdapter
import inv.util.result.InvestorResultException
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import research.presentation.ResearchScreenFactory
import ru.melrano.investor.R
import ui.loadingitem.LoadingNextAdapter
import app.clicks2.ViewBindingDelegate
import ui.listener.ScreenActionListener

internal class ResearchDailyListFragment :
    BaseSirScopeFragment(R.layout.fmt_research_daily_list) {

    private val binding by ViewBindingDelegate(FmtResearchDailyListBinding::bind)

    private val viewModel by viewModel<ResearchDailyListViewModel>()

    lateinit var adapter: ResearchDailyPagingAdapter

    // Resolved lazily from this fragment's Koin scope
    val researchScreenResolver: ResearchScreenFactory by lazy(LazyThreadSafetyMode.NONE) {
        // The factory is built with false as its parameter.
        scope.get<ResearchScreenFactory>(parameters = { parametersOf(false) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        val color = ContextCompat.getColor(requireContext(), R.color.ds_color_white)
        // mutate() gives this toolbar its own drawable state, so the white tint does not spread to
        // other users of the same icon resource.
        toolbar.navigationIcon?.mutate()?.setTint(color)
        toolbar.setNavigationOnClickListener {
            (toolbar.context as? Activity)?.onBackPressed()
        }

        ResearchDailyPagingAdapter()
            .also {
                it.itemClickListener = ScreenActionListener(this, 1)

                // Placeholders react only while the list is empty. For example, a refresh error
                // with 20 rows already shown keeps the rows and only reports the error code.
                it.addLoadStateListener { state ->
                    when (state.refresh) {
                        is LoadState.Loading -> {
                            if (it.itemCount == 0) {
                                binding.shimmer.visibility = View.VISIBLE
                                binding.error.visibility = View.GONE
                            }
                        }
                        is LoadState.Error -> {
                            if (it.itemCount == 0) {
                                binding.shimmer.visibility = View.GONE
                                binding.error.visibility = View.VISIBLE
                                (state.refresh as? LoadState.Error)
                                    ?.error?.let { error ->
                                        (error as? InvestorResultException)?.let { exception ->
                                            notifyState(exception.code) { }
                                        }
                                    }
                            } else {
                                (state.refresh as? LoadState.Error)
                                    ?.error?.let { error ->
                                        (error as? InvestorResultException)?.let { exception ->
                                            notifyState(exception.code, null)
                                        }
                                    }
                            }

                        }
                        is LoadState.NotLoading -> {
                            // Any finished refresh hides both placeholders, even if it returned no
                            // items.
                            binding.shimmer.visibility = View.GONE
                            binding.error.visibility = View.GONE
                        }
                    }
                }
            }
            .also {
                // Must be assigned here, because the retry listener and the collector below read
                // adapter; reading a lateinit property before it is set throws.
                adapter = it
            }
            .apply {
                binding.list.layoutManager = LinearLayoutManager(context)
                // The footer adapter shows append-state loading below the list items.
                binding.list.adapter = withLoadStateFooter(LoadingNextAdapter())
            }

        binding.error.setOnRefreshClickListener {
            // After a refresh with no items, the Loading state brings the shimmer back and hides
            // the error view.
            adapter.refresh()
        }

        val pagingData = viewModel.pagingFlow
        val pagingAdapter = adapter
        // Collection runs only while the view lifecycle is at least STARTED and ends with the
        // view. collectLatest cancels a pending submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            pagingData.collectLatest {
                pagingAdapter.submitData(it)
            }
        }
    }

    companion object {
        /** The delegated properties, as the shared toolbar listener reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
