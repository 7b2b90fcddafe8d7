/*
 * Shows the list of order types. The screen arguments are read from the fragment arguments and
 * passed as parameters to a view model resolved from the fragment's DI scope. The composite base
 * class then collects that view model's state once the view exists. Five shimmer placeholders fill
 * the primary list at creation. Load failures add an error cell to the secondary list, and that
 * cell is given the view model's load as its callback. Clicking any error cell in that list also
 * calls load again.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.tradeoperations.impl.presentation.screens

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.clicks2.ViewBindingDelegate
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.composite.CompositeConfig
import errorcells.toErrorCell
import features.DependencyProvider
import inv.coreui.cell.DesignErrorCell
import inv.feature.tradeoperations.impl.databinding.FragmentOrderTypeBinding
import inv.feature.tradeoperations.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.impl.presentation.cells.shimmers.OrderTypeShimmerCell
import inv.feature.tradeoperations.impl.presentation.navigation.MelmeRoOrderTypesScreen
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderTypeViewModel
import inv.library.composite.ui.CompositeFragment
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel

class OrderTypeFragment : CompositeFragment(R.layout.fragment_order_type), DependencyProvider {

    override val dependencies = listOf(MelmeRoFeatureImpl)

    override val config = CompositeConfig(true)

    /**
     * This is read lazily on first access, so the arguments must already be attached. It throws if
     * "convey_screen" is absent. NONE drops synchronization, so it is safe only from a single
     * thread.
     */
    private val screen: MelmeRoOrderTypesScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", MelmeRoOrderTypesScreen::class.java),
        ) as MelmeRoOrderTypesScreen
    }

    // Resolved through the fragment's DI scope, with the screen params as parameters
    private val viewModel: OrderTypeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The parameters lambda, and so the screen read, only runs when the store has no model
        // yet. A recreated view reuses the existing instance and its params.
        resolveViewModel(
            OrderTypeViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            { parametersOf(screen.params) },
        ) as OrderTypeViewModel
    }

    private val binding by ViewBindingDelegate(FragmentOrderTypeBinding::bind)

    override fun onLoadError(throwable: Throwable) {
        // The error cell gets viewModel::load as its callback, so retrying goes through the same
        // load as the click handler below.
        secondaryCells.insert(
            requireContext().toErrorCell(throwable, viewModel::load),
            true,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // (0..4) yields five cells. The flag is true for indices 0 to 3 and false only for index
        // 4, the last one.
        primaryCells.addAll((0..4).map { OrderTypeShimmerCell(it != 4) })

        secondaryCells.listener = object : ItemClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
                // Only DesignErrorCell reacts. Clicks on any other secondary cell are ignored.
                when (item) {
                    is DesignErrorCell -> viewModel.load()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar ends the whole activity rather than popping a back stack entry.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        // This runs in onViewCreated, so collection starts again each time the view is recreated.
        collectUiState(viewModel.state)
    }
}
