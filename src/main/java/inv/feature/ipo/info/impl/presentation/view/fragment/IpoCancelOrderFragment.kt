/*
 * Shows one IPO order as a list of cells for cancelling, and reloads it on pull-to-refresh. The
 * fragment takes the order id from its arguments and asks the view model to load it. It then
 * mirrors two LiveData streams: cells fills the adapter and switches the empty view, while loading
 * drives the loader. Header, error, snackbar and confirm behaviour come from delegates attached in
 * the constructor.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import app.bundle.BundleCompat

import inv.feature.ipo.info.impl.di.IpoFeatureImpl

import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.ipo.info.impl.databinding.IpoCancelOrderFragmentBinding
import inv.feature.ipo.info.impl.presentation.navigation.IpoCancelOrderNewScreen
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoCancelOrderConfirmFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoCancelOrderErrorFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoCancelOrderHeaderFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoCancelOrderSnackBarFragmentDelegate
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelOrderViewModel
import inv.requkler.CellAdapter

import app.ui.click2.CancelOrderClickListener

import org.koin.androidx.viewmodel.ext.android.viewModel

import provider.DependencyProvider
import navigation.closeScreen

import ru.melrano.investor.R

import app.clicks2.ViewBindingDelegate

internal class IpoCancelOrderFragment(layoutRes: Int) : BaseScopeFragment(layoutRes), DependencyProvider {

    /**
     * The framework rebuilds fragments through a no-argument constructor, so this one supplies the
     * default layout.
     */
    constructor() : this(R.layout.ipo_cancel_order_fragment)

    override val dependencies: List<IpoFeatureImpl> = listOf(IpoFeatureImpl)

    /**
     * Reads from "convey_screen" and throws if it is absent. The first read is in onCreate, so bad
     * arguments fail as soon as the fragment is created.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoCancelOrderNewScreen::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    val binding: IpoCancelOrderFragmentBinding by ViewBindingDelegate(IpoCancelOrderFragmentBinding::bind)

    private val viewModel: IpoCancelOrderViewModel by viewModel()

    private val adapter = CellAdapter()

    init {
        // The delegates are attached at construction, before any lifecycle callback, so they can
        // hook into every later callback.
        attachDelegates(
            IpoCancelOrderHeaderFragmentDelegate(this),
            IpoCancelOrderErrorFragmentDelegate(this),
            IpoCancelOrderSnackBarFragmentDelegate(this),
            IpoCancelOrderConfirmFragmentDelegate(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate rather than onViewCreated, so returning from the back stack with a new
        // view does not reload. A recreated fragment does call loadOrder again.
        viewModel.loadOrder(screenData.orderId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            errorView.firstView.visibility = View.GONE
            errorView.thirdView.setNavigationOnClickListener {
                closeScreen()
            }
            swipeLayout.setOnRefreshListener {
                // The swipe spinner is cleared at once; progress is shown instead by loader, which
                // follows the loading stream.
                swipeLayout.isRefreshing = false
                viewModel.loadOrder(screenData.orderId)
            }

            // adapter is a field that outlives the view, so its click listener is set again on
            // every new view.
            adapter.clickListener = CancelOrderClickListener(this@IpoCancelOrderFragment)
            recyclerView.setDetachableAdapter(adapter)
        }

        viewModel.cells.observe(viewLifecycleOwner) { cells ->
            binding.errorView.firstView.visibility = if (cells.isEmpty()) View.VISIBLE else View.GONE
            // replaceSections discards the previous sections. The spacer added next therefore ends
            // up once at the bottom on each emission rather than piling up.
            adapter.replaceSections(cells)
            adapter.addSection(
                section = SpaceCell(
                    resources.getDimensionPixelSize(R.dimen.ds_margin_large),
                    1
                )
            )
        }
        // Any loading update hides the empty view, so the view shows only after a cells emission
        // that follows the latest loading change.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.errorView.firstView.visibility = View.GONE
            binding.loader.isVisible = loading
        }
    }
}
