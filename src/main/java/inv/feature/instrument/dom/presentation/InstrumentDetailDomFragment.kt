/*
 * Shows an instrument's order book as a list of cells, driven by the view model's domState flow.
 * The screen description is read from the fragment arguments and passed to the view model when it
 * is created. In onViewCreated the header text is chosen from the instrument family and feature
 * toggles, and the RecyclerView is set up. Then every state emission is collected: content becomes
 * supply rows followed by demand rows with the header shown, and each other state replaces the
 * list with one prebuilt cell and hides the header. The tracker is told when the view is shown and
 * when it is destroyed.
 */
package inv.feature.instrument.dom.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat
import app.ui.decor.DividerItemDecoration as DrawableDividerDecoration
import app.di.module.DiModule
import domfeature.DomFeatureDependency
import app.dom.DomContent
import app.dom.DomErrorState
import app.dom.DomLoadingState
import app.dom.DomNoDataState
import app.dom.DomNoTradesErrorState
import app.dom.DomNoTradesState
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.dom.databinding.InstrumentDomFmtDetailBinding
import inv.feature.instrument.dom.di.InstrumentDomFeatureImpl
import inv.feature.instrument.dom.presentation.cell.DomErrorCell
import inv.feature.instrument.dom.presentation.cell.DomItemCell
import inv.feature.instrument.dom.presentation.cell.DomLoadingCell
import inv.feature.instrument.dom.presentation.cell.DomNoDemandCell
import inv.feature.instrument.dom.presentation.cell.DomNoSupplyCell
import inv.requkler.CellAdapter
import inv.util.format.Money
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import scroll.DomScrollHelper
import toggles.FeatureToggles
import app.trade.flags.DomFeature
import tracking.DomTracker

/**
 * Фрагмент стакана инструмента.
 */
class InstrumentDetailDomFragment :
    BaseScopeFragment(R.layout.instrument_dom_fmt_detail), DependencyProvider {

    companion object {

    }

    /**
     * DI modules this fragment exposes through DependencyProvider.
     */
    override val dependencies: List<DiModule> = listOf(
        InstrumentDomFeatureImpl,
        DomFeatureDependency,
    )

    /**
     * Reads the parcelable stored under "convey_screen". requireArguments throws if the fragment
     * has no arguments, and requireNotNull throws if that key holds nothing. Lazy without locking,
     * so it is meant to be read only from the main thread.
     */
    val screen: DomScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", DomScreen::class.java)) as DomScreen
    }
    /**
     * The view model receives the screen as a Koin parameter, so creating it also forces the
     * screen to be read from the arguments.
     */
    val viewModel: InstrumentDetailDomViewModel by viewModel { parametersOf(screen) }
    val binding: InstrumentDomFmtDetailBinding by ViewBindingDelegate(InstrumentDomFmtDetailBinding::bind)
    val adapter = CellAdapter()
    /**
     * Resolved from the scope on first use rather than at construction.
     */
    val domFeature: DomFeature by lazy(LazyThreadSafetyMode.NONE) { scope.get<DomFeature>() }
    val domTracker: DomTracker by lazy(LazyThreadSafetyMode.NONE) { scope.get<DomTracker>() }
    /**
     * Despite its name, this holds FeatureToggles and is read only to choose the header text for
     * bonds.
     */
    val instrumentInfo: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) { scope.get<FeatureToggles>() }

    /**
     * The state cells are created once, on their first use, and are then reused, so a repeated
     * state gives the adapter the same cell instance. They call requireContext, which is safe
     * because they are first used while the view exists.
     */
    private val domLoadingCell by lazy { DomLoadingCell() }
    /**
     * This is the only cell that shows an image and offers a refresh action. That action is wired
     * to onRefreshClick.
     */
    private val domErrorCell by lazy {
        DomErrorCell(
            title = requireContext().getString(R.string.depth_error_title),
            description = requireContext().getString(R.string.depth_error_description),
            showImage = true,
            onRefresh = ::onRefreshClick
        )
    }
    /**
     * This cell and the next share a title and differ only in description.
     */
    private val domErrorInstrumentNoDataCell by lazy {
        DomErrorCell(
            title = requireContext().getString(R.string.depth_instrument_no_trades_title),
            description = requireContext().getString(R.string.depth_instrument_no_trades_description),
        )
    }
    private val domErrorInstrumentNoTradesCell by lazy {
        DomErrorCell(
            title = requireContext().getString(R.string.depth_instrument_no_trades_title),
            description = requireContext().getString(R.string.depth_no_trades_description),
        )
    }
    private val domErrorNoTradesCell by lazy {
        DomErrorCell(
            title = requireContext().getString(R.string.depth_no_trades_title),
            description = requireContext().getString(R.string.depth_no_trades_description),
        )
    }
    private val domNoSupplyCell by lazy { DomNoSupplyCell() }

    // Bumps the view model's refresh counter so the order book is requested again.
    private fun onRefreshClick() {
        viewModel.refreshTrigger.update { it + 1 }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, and pairs with onViewShown at the end of onViewCreated.
        domTracker.onViewDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Example: a bond with the bond feature and yield enabled gets the yield title. A bond
            // with yield disabled gets the plain bond title. Any other instrument, or a bond with
            // the bond feature off, gets the amount string formatted with the currency symbol and
            // class code.
            tvPrice.text = if (screen.instrumentTypeFamily == InstrumentTypeFamily.BONDS &&
                instrumentInfo.isBondFeatureEnabled
            ) {
                if (instrumentInfo.isYieldEnabled) {
                    resources.getString(R.string.instrument_dom_bond_price_with_yield_title)
                } else {
                    resources.getString(R.string.instrument_dom_amount_bond_title)
                }
            } else {
                resources.getString(
                    R.string.instrument_dom_amount,
                    Money(currency = screen.instrumentCurrency).getCurrencySymbol(),
                    screen.classCode
                )
            }

            rvItems.setDetachableAdapter(adapter)
            // Turning off item animations means each full list replacement is drawn directly,
            // without change animations.
            rvItems.itemAnimator = null
            rvItems.addItemDecoration(
                DrawableDividerDecoration(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.divider_full_width
                    )
                )
            )
        }

        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed.
        // Because of that, the binding is only touched while it is valid.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.domState.collect { state ->
                when (state) {
                    is DomContent -> {
                        val feature = domFeature

                        // An empty supply side still produces one row, the no-supply cell. This
                        // keeps the divider position below at 1 or more.
                        val supplyContent = state.supply
                            .map { DomItemCell(it) }
                            .ifEmpty { listOf(domNoSupplyCell) }

                        // When there is no demand, the caption depends on whether the screen
                        // allows selling.
                        val demandContent = state.demand
                            .map { DomItemCell(it) }
                            .ifEmpty {
                                listOf(
                                    DomNoDemandCell(
                                        if (screen.isSellAvailable) {
                                            R.string.instrument_dom_no_demand_caption_sell_available
                                        } else {
                                            R.string.instrument_dom_no_demand_caption
                                        }
                                    )
                                )
                            }

                        // The divider position equals the number of supply rows, which is the
                        // index where demand begins. For example, 5 asks put the first demand row
                        // at index 5. A new decorator is added on every content emission.
                        adapter.addDecorator(
                            DomScrollHelper(
                                orderBookMapDividerPosition = supplyContent.size,
                                recyclerView = binding.rvItems
                            )
                        )
                        // Supply rows come first, so the list runs from asks down to bids.
                        adapter.updateSections(supplyContent + demandContent, true)
                        binding.groupHeader.visibility = View.VISIBLE
                    }
                    is DomLoadingState -> {
                        // Each non-content state shows exactly one cell and hides the header,
                        // because the column titles only describe order rows.
                        adapter.updateSections(listOf(domLoadingCell), true)
                        binding.groupHeader.visibility = View.GONE
                    }
                    is DomErrorState -> {
                        adapter.updateSections(listOf(domErrorCell), true)
                        binding.groupHeader.visibility = View.GONE
                    }
                    is DomNoDataState -> {
                        adapter.updateSections(listOf(domErrorInstrumentNoDataCell), true)
                        binding.groupHeader.visibility = View.GONE
                    }
                    is DomNoTradesState -> {
                        adapter.updateSections(listOf(domErrorInstrumentNoTradesCell), true)
                        binding.groupHeader.visibility = View.GONE
                    }
                    is DomNoTradesErrorState -> {
                        // This state reuses the no-trades description with its own title.
                        adapter.updateSections(listOf(domErrorNoTradesCell), true)
                        binding.groupHeader.visibility = View.GONE
                    }
                }
            }
        }

        // launch does not suspend onViewCreated, so the view is reported as shown right away,
        // before the first state arrives.
        domTracker.onViewShown()
    }
}
