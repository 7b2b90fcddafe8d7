/*
 * Once the fragment's view exists, listens for a fragment result under REQUEST_KEY and turns it
 * into a cancel-order request. The model stored under BUNDLE_MODEL is read from the bundle and
 * passed to a CancelOrderViewModel that Koin resolves lazily. Any screen that asks for the
 * cancellation must post its result using these same two keys.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.fragment.app.setFragmentResultListener

internal class IboCancelOrderConfirmFragmentDelegate(
    fragment: IboCancelOrderFragment
) : FragmentDelegate<IboCancelOrderFragment>(fragment) {

    // The view model is resolved from the fragment's store within the delegate's scope
    private val viewModel: CancelOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = this.fragment
        resolveViewModel(
            CancelOrderViewModel::class,
            owner.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onViewCreated(view: View) {
        // The view model is first used inside this callback, so Koin resolves it only when a
        // result arrives, not when the view is created.
        fragment.setFragmentResultListener(REQUEST_KEY) { _, bundle ->
            val modelToCheck = bundle.getSerializable(BUNDLE_MODEL) as? IboMakeCancelOrderModel
            // If the entry is missing or holds another type, the safe cast gives null and the
            // result is dropped without calling the view model.
            if (modelToCheck != null) viewModel.cancelOrder(modelToCheck)
        }
    }
}

/**
 * The sender must use exactly this key, because results posted under any other key never reach
 * this listener.
 */
const val REQUEST_KEY: String = "order_cancel_request_key"
const val BUNDLE_MODEL: String = "order_cancel_bundle_key"
