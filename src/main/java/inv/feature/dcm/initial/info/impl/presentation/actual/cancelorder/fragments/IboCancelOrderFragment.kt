/*
 * Displays a cancel-order screen as a cell list for the order id found in the arguments under
 * "convey_screen". The view model loads the order at creation and again on swipe-to-refresh.
 * LiveData observers set up in onViewCreated render the cells, the loader and the empty state, and
 * open a confirmation dialog when the view model emits confirmCancel. Cell actions from the
 * adapter go back to the view model, and four delegates built with this fragment are attached at
 * construction.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.BundleCompat
import app.clicks2.ViewBindingDelegate
import di.meltenor.modules.MelteNorModule
import feature.DependencyProvider
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.IboCancelOrderFragmentBinding
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.delegate.IboCancelOrderConfirmFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.delegate.IboCancelOrderErrorFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.delegate.IboCancelOrderHeaderFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.delegate.IboCancelOrderSnackBarFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.navigation.IboCancelOrderFragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel
import inv.requkler.CellAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import utils.setCellActionListener
import unnamed.CommonUtils2
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.navigation.IboCancelOrderConfirmScreen

internal class IboCancelOrderFragment @JvmOverloads constructor(
    @LayoutRes layoutRes: Int = R.layout.ibo_cancel_order_fragment,
) : BaseScopeFragment(layoutRes), DependencyProvider {

    override val dependencies: List<MelteNorModule> = listOf(MelteNorModule)

    private val screenData = lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", IboCancelOrderFragmentScreen::class.java)
        )
    }

    val binding: IboCancelOrderFragmentBinding by ViewBindingDelegate(IboCancelOrderFragmentBinding::bind)

    internal val viewModel: IboCancelOrderViewModel by viewModel()

    /**
     * Created with the fragment rather than the view, so it outlives view recreation and is set on
     * each new RecyclerView in onViewCreated.
     */
    private val adapter = CellAdapter()

    /**
     * Delegates receive this fragment and are attached in the initializer, before onCreate runs.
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
        // Runs on every onCreate, including recreation, and before any view exists; results arrive
        // through the LiveData observed in onViewCreated.
        viewModel.load(screenData.value.orderId)
        adapter.setCellActionListener { action -> viewModel.onCellAction(action) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Stays hidden until a cells emission reports an empty list.
            errorLayout.replaceLinkGroup.visibility = View.GONE
            errorLayout.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            swipeRefresh.setOnRefreshListener {
                // The swipe indicator is cleared at once; progress is shown by the loader view
                // driven by loading.
                swipeRefresh.isRefreshing = false
                viewModel.load(screenData.value.orderId)
            }
            setDetachableAdapter(recyclerView, adapter)
        }

        viewModel.run {
            // The empty-state group is shown only when an emitted list is empty. Any loading
            // start hides it again until the next cells emission.
            cells.observe(viewLifecycleOwner) { cells ->
                binding.errorLayout.replaceLinkGroup.visibility =
                    if (cells.isEmpty()) View.VISIBLE else View.GONE
                adapter.replaceSections(cells)
                // A spacer is appended after every replacement, so the adapter holds it even when
                // cells is empty and the empty-state group is visible.
                adapter.addSection(
                    SpaceCell(
                        resources.getDimensionPixelSize(R.dimen.ds_margin_xxxxlarge),
                        1
                    )
                )
            }
            // The cancel button asks for confirmation; the confirm delegate takes the answer.
            confirmCancel.observe(viewLifecycleOwner) { order ->
                CommonUtils2.showDialog(
                    CommonUtils2.findConveyRouterInParents(this@IboCancelOrderFragment),
                    IboCancelOrderConfirmScreen(order.orderId, order.simpleSignatureTime, order.isin, order.clientAccount, order.simpleSignature.orEmpty())
                )
            }
            loading.observe(viewLifecycleOwner) { isVisible ->
                if (isVisible) binding.errorLayout.replaceLinkGroup.visibility = View.GONE
                // When loading is false, the loader is hidden and the empty-state group is left as
                // the last cells emission set it.
                binding.loader.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
