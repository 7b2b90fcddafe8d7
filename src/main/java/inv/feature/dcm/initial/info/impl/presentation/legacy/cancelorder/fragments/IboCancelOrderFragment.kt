/*
 * Shows one order's cancel-order screen as a cell list fed by CancelOrderViewModel. The order id
 * comes from a parcelable screen object in the arguments. onCreate starts the view model with that
 * id, and onViewCreated wires back navigation and observes the items and loading LiveData. Four
 * delegates, each given this fragment, are attached during construction.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible

import app.bundle.BundleCompat
import dependencies.DependencyProvider
import app.events7.ClickEventHandler
import di.meltenor.modules.MelteNorModule
import app.clicks2.ViewBindingDelegate

import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboCancelOrderFragmentBinding
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate.IboCancelOrderConfirmFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate.IboCancelOrderErrorFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate.IboCancelOrderHeaderFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate.IboCancelOrderSnackBarFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.navigation.LegacyIboCancelOrderFragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel
import inv.requkler.CellAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.goBack
import kotlin.reflect.KProperty

internal class IboCancelOrderFragment(
    @LayoutRes layout: Int = R.layout.legacy_ibo_cancel_order_fragment,
) : BaseScopeFragment(layout), DependencyProvider {

    override val dependencies = listOf(MelteNorModule)

    // Screen data passed through the fragment arguments
    private val screen: LegacyIboCancelOrderFragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Fails if the arguments hold no parcelable under "convey_screen". With
        // LazyThreadSafetyMode.NONE the lazy is unsynchronized, so it should be read only on the
        // main thread. It is first read in onCreate.
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", LegacyIboCancelOrderFragmentScreen::class.java)
        )
    }

    /**
     * Koin resolves this lazily on first access, which is the start call in onCreate.
     */
    internal val viewModel: CancelOrderViewModel by viewModel()

    private val binding by ViewBindingDelegate(LegacyIboCancelOrderFragmentBinding::bind)

    /**
     * Created with the fragment, not the view, so it keeps its sections and decorator across view
     * recreation.
     */
    private val adapter = CellAdapter()

    /**
     * Runs during construction, so the delegates are attached before any lifecycle callback.
     */
    init {
        attachDelegates(
            IboCancelOrderHeaderFragmentDelegate(this),
            IboCancelOrderErrorFragmentDelegate(this),
            IboCancelOrderSnackBarFragmentDelegate(this),
            IboCancelOrderConfirmFragmentDelegate(this),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation, and passes the same orderId each time.
        viewModel.start(orderId = screen.orderId)
        // Added once per fragment instance, since onCreate runs once per instance.
        adapter.addDecorator(ClickEventHandler(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            with(errorLayout) {
                emptyContainer.isVisible = false
                toolbar.setNavigationOnClickListener { findConveyRouterInParents().goBack() }
            }

            swipeRefresh.setOnRefreshListener {
            }

            recyclerView.setDetachableAdapter(adapter)

            // Each emission replaces all sections and then appends the spacer, so three sections
            // from the view model become four in the adapter. emptyContainer follows the view
            // model's list, not the adapter's size.
            viewModel.items.observe(viewLifecycleOwner) {
                emptyContainer.isVisible = it.isEmpty()
                adapter.replaceSections(it)

                // Bottom spacing after the list
                val dp40 = resources.getDimensionPixelSize(R.dimen.ds_margin_xxxxlarge)
                adapter.addSection(SpaceCell(dp40, 1))
            }
            // Every loading emission hides emptyContainer. A later items emission with an empty
            // list shows it again.
            viewModel.loading.observe(viewLifecycleOwner) {
                emptyContainer.isVisible = false
                loader.isVisible = it
            }
        }
    }

    companion object {
        /** The delegated properties: screen, viewModel, binding, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(IboCancelOrderFragment::screen, IboCancelOrderFragment::viewModel, IboCancelOrderFragment::binding)
    }
}
