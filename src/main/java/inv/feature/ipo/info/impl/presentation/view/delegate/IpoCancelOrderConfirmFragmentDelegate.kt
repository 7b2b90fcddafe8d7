/*
 * Listens for the cancel-confirmation result on the fragment and forwards the confirmed order to
 * the cancel view model. Because the view model is resolved lazily, it is first obtained when a
 * result arrives.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import androidx.fragment.app.setFragmentResultListener
import org.koin.androidx.viewmodel.resolveViewModel
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelOrderViewModel

internal class IpoCancelOrderConfirmFragmentDelegate(
    fragment: IpoCancelOrderFragment,
) : FragmentDelegate<IpoCancelOrderFragment>(fragment) {

    // View model is taken from the fragment's store within the delegate's scope
    private val viewModel: IpoCancelOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The same class is resolved from the fragment's store with no key or qualifier, which
        // lets the error delegate reach the same instance.
        resolveViewModel(
            IpoCancelOrderViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    override fun onViewCreated(view: View) {
        // Registering again for the same key replaces the earlier listener, so repeated view
        // creation does not stack listeners.
        fragment.setFragmentResultListener("order_cancel_request_key") { _, data ->
            val model = data.getSerializable("order_cancel_bundle_key")
            // getSerializable returns null for a missing entry, and a value of another type is
            // ignored as well. Only an IpoMakeCancelOrderNewModel triggers cancelOrder.
            if (model is IpoMakeCancelOrderNewModel) viewModel.cancelOrder(model)
        }
    }

}
