/*
 * Forwards a cancel request from a fragment result to the view model. When the view is created, it
 * registers a listener under a fixed request key, and a result that carries the order model starts
 * a cancellation.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.delegate

import android.view.View
import androidx.fragment.app.setFragmentResultListener
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel
import fragmentresult.FragmentResults

internal class IboCancelOrderConfirmFragmentDelegate(
    fragment: IboCancelOrderFragment,
) : FragmentDelegate<IboCancelOrderFragment>(fragment) {

    private val viewModel by viewModel<IboCancelOrderViewModel>()

    override fun onViewCreated(view: View) {
        fragment.setFragmentResultListener("order_cancel_request_key") { _, bundle ->
            (bundle.getSerializable("order_cancel_bundle_key") as? IboMakeCancelOrderModel)?.let {
                viewModel.cancelOrder(it)
            }
        }
    }
}
