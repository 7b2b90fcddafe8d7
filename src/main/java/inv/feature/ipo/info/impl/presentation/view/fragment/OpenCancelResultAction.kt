/*
 * When invoked, reports the cancelled order's uuid as a fragment result under
 * "requestKeyCanceledOrderId", stored at bundle key "paramKeyCanceledOrderId".
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import androidx.core.os.bundleOf
import ipo.model.IpoMakeCancelOrderModel
import results.FragmentResults
import bundleutils.BundleBuilder

class OpenCancelResultAction(
    private val fragment: IpoCancelFragment,
    private val orderHolder: IpoMakeCancelOrderModel
) : () -> Unit {
    override fun invoke() {
        // Because everything is caught, invoke never throws, and the caller gets no sign that
        // delivery failed.
        try {
            FragmentResults.passResultToFragment(
                bundleOf("paramKeyCanceledOrderId" to orderHolder.uuid),
                fragment,
                "requestKeyCanceledOrderId"
            )
        } catch (e: Exception) {
            // Failures while sending the result are ignored
        }
    }
}
