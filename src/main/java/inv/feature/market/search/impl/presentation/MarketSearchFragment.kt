/*
 * Runs the market instrument search screen, with a query field, a results list and a list of
 * recent entries. Query text goes to a SearchQueryListener built on this fragment. The view
 * model's loading flow then picks which list is visible and whether the results adapter holds its
 * section. Two delegates, attached in the constructor, get the same HeaderedItemList objects that
 * the adapters display later. A lifecycle observer focuses the field on the first start and clears
 * focus on each stop.
 */
package inv.feature.market.search.impl.presentation

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import app.cells.HeaderedItemList
import app.currency3.UiHelpers
import dependencies.DependencyProvider
import inv.coreui.extensions.attachDelegates
import inv.coreui.extensions.setTouchListener
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.market.search.impl.databinding.FragmentSearchBinding
import inv.feature.market.search.impl.di.MarketSearchFeatureImpl
import inv.feature.market.search.impl.presentation.delegate.SearchInstrumentDelegate
import inv.feature.market.search.impl.presentation.delegate.SearchRecentDelegate
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

class MarketSearchFragment : BaseScopeFragment(R.layout.fragment_search), DependencyProvider {

    override val dependencies = listOf(MarketSearchFeatureImpl)

    private val binding by ViewBindingDelegate(FragmentSearchBinding::bind)

    internal val viewModel by viewModel<MarketSearchViewModel>()
    /**
     * Both adapters are fields, so they outlive each view and are set on the new RecyclerViews in
     * every onViewCreated.
     */
    private val resultsAdapter = CellAdapter()
    private val recentAdapter = CellAdapter()

    // Raises the app bar while the results list is scrolled away from the top.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // canScrollVertically(-1) is true while content lies above, so the list reads as
            // scrolled whenever it is off its top.
            val elevation = if (recyclerView.canScrollVertically(-1)) {
                resources.getDimension(R.dimen.ds_elevation_medium)
            } else {
                resources.getDimension(R.dimen.ds_elevation_zero)
            }
            binding.appBarLayout.elevation = elevation
        }
    }
    /**
     * Scrolls an expanded or collapsed item to the top of the results. With more than three cells
     * the offset is negative, so a margin of, say, 24 px puts the item's top 24 px above the
     * list's top edge.
     */
    private val onExpandStateChanged: (Boolean, BindableItem<*>) -> Unit = { hasMoreThanThreeCells, item ->
        val layoutManager = binding.recycler.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val index = resultsAdapter.indexOfCell(item)
            // The scroll is skipped when the adapter reports NO_POSITION for the item.
            if (index != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                val offset = if (hasMoreThanThreeCells) {
                    -resources.getDimensionPixelSize(R.dimen.ds_margin_xxmedium_large)
                } else {
                    0
                }
                layoutManager.scrollToPositionWithOffset(index, offset)
            }
        }
    }
    private val instrumentState = HeaderedItemList()
    private val recentState = HeaderedItemList()

    init {
        // The reload callback runs in the fragment's lifecycleScope, not the view's. The recent
        // delegate's callback puts the chosen entry into the search field.
        attachDelegates(
            SearchInstrumentDelegate(this, instrumentState, onExpandStateChanged, { lifecycleScope.launch { viewModel.reload() } }),
            SearchRecentDelegate(this, recentState, { instrument ->
                binding.searchInstruments.setQueryText(instrument, true)
            }),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // The flag lives in an observer added once in onCreate, so returning to this screen
            // later does not focus the field or show the keyboard again.
            private var focusRequested = false

            // Focuses the search field and shows the keyboard only the first time.
            override fun onStart(owner: LifecycleOwner) {

                if (focusRequested) return
                focusRequested = true

                val rect = Rect()
                // The root's focused rectangle is passed as the hint for where focus comes from.
                binding.root.getFocusedRect(rect)
                binding.searchInstruments.requestFocus(
                    View.FOCUS_DOWN,
                    rect,
                )

                requireContext().apply {
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    // The input connection of the field's focused child is restarted before the
                    // keyboard is shown.
                    imm.restartInput(binding.searchInstruments.focusedChild)
                    imm.toggleSoftInput(
                        android.view.inputmethod.InputMethodManager.SHOW_FORCED,
                        android.view.inputmethod.InputMethodManager.HIDE_IMPLICIT_ONLY,
                    )
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                // Focus is dropped on every stop, while onStart refocuses only once.
                binding.searchInstruments.clearFocus()
            }
        })
    }

    override fun onDestroyView() {
        // Undoes the wiring from onViewCreated, which is set up again for each new view.
        binding.searchInstruments.setOnQueryTextListener(null)
        binding.recycler.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { UiHelpers.popBack(this) }
        binding.searchInstruments.setOnQueryTextListener(SearchQueryListener(this))
        // Drops focus and hides the keyboard when touching outside the focused text field.
        setTouchListener {
            if (it.action == MotionEvent.ACTION_DOWN) {
                // currentFocus may be null or a non-text view. Both fail the EditText check, and
                // the touch is ignored.
                val focusedView = requireActivity().currentFocus
                if (focusedView is EditText) {
                    val outRect = Rect()
                    focusedView.getGlobalVisibleRect(outRect)
                    // A touch inside the field's visible rectangle keeps focus, and only touches
                    // outside it clear focus.
                    if (!outRect.contains(
                            it.rawX.toInt(), it.rawY.toInt(),
                        ) && focusedView.hasFocus()
                    ) {
                        focusedView.clearFocus()

                        if (focusedView != null && focusedView.context != null) {
                            (focusedView.context
                                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                focusedView.windowToken,
                                0,
                            )
                        }
                    }
                }
            }
        }
        binding.recycler.setDetachableAdapter(resultsAdapter)
        binding.recycler.addOnScrollListener(scrollListener)
        binding.recentRecycler.setDetachableAdapter(recentAdapter)
        // With no item animator, changes to the recent list appear without animation.
        binding.recentRecycler.itemAnimator = null
        // Sections are set before the first flow value arrives, and the collector below may
        // replace or clear them.
        recentAdapter.replaceSections(listOf(recentState))
        resultsAdapter.replaceSections(listOf(instrumentState))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's scope, so it stops with the view. The value is nullable. If
            // it is false, results are cleared and recent entries show. If it is true, results
            // show and recent entries hide. If it is null, the section is kept but the results
            // list is hidden and the recent list stays visible.
            viewModel.loading.collectLatest { hasQuery ->
                if (hasQuery == false) resultsAdapter.clearSections() else resultsAdapter.replaceSections(
                    listOf(
                        instrumentState,
                    ),
                )
                binding.recycler.isVisible = hasQuery == true
                binding.recentRecycler.isGone = hasQuery == true
            }
        }
    }
}
