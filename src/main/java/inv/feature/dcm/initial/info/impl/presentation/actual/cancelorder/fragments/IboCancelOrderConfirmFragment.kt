/*
 * Shows a bottom sheet that asks the user to confirm cancelling an order, reading the order's
 * details from the arguments bundle under "convey_dialog". The confirm button logs an analytics
 * event, publishes an IboMakeCancelOrderModel as a fragment result and dismisses. The close button
 * logs a different event and just dismisses.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.clicks2.ViewBindingDelegate
import di.meltenor.modules.MelteNorModule
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.IboCancelOrderConfirmBinding
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.navigation.IboCancelOrderConfirmScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R

internal class IboCancelOrderConfirmFragment :
    BaseBottomSheetDialogScopeFragment(R.layout.ibo_cancel_order_confirm) {

    override val dependencies: List<MelteNorModule> = listOf(MelteNorModule)

    /**
     * Resolved lazily on first access, which must come after the arguments are set; a missing or
     * wrong-typed parcelable makes requireNotNull throw.
     */
    val dialogScreen: IboCancelOrderConfirmScreen get() = dialogData.value

    // Binds to the dialog's content view rather than to the view passed in.
    private val binding by ViewBindingDelegate { _: View -> IboCancelOrderConfirmBinding.bind(contentView!!) }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the value must be read from one thread, here the
     * main thread through the click listener.
     */
    private val dialogData = lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_dialog", IboCancelOrderConfirmScreen::class.java)
        )
    }

    /**
     * In this dialog the view model is used for its analytics tracker.
     */
    private val viewModel: IboCancelOrderViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val buttons = binding.successButtons
        buttons.setFirstButtonText(R.string.ibo_cancel_yes_cancel)
        buttons.setFirstButtonClickListener {
            viewModel.analytics.tracker.trackEvent("BondsPublicOffering  OrderDetailView SubmitCancellation Button Click")
            // The result is set before dismiss so the listener registered for
            // "order_cancel_request_key" receives it; the model copies orderId,
            // simpleSignatureTime, isin, clientAccount and simpleSignature from the screen.
            setFragmentResult("order_cancel_request_key", bundleOf("order_cancel_bundle_key" to dialogScreen.run { IboMakeCancelOrderModel(orderId, simpleSignatureTime, isin, clientAccount, simpleSignature) }))
            dismiss()
        }
        buttons.setSecondButtonText(R.string.ibo_cancel_close)
        // Closing sets no fragment result, so no cancellation request is produced.
        buttons.setSecondButtonClickListener {
            viewModel.analytics.tracker.trackEvent("BondsPublicOffering  OrderDetailView RegectCancellation Button Click")
            dismiss()
        }
    }
}
