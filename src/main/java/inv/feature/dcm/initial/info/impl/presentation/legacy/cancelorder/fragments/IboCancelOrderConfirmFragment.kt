/*
 * A bottom sheet asks the user to confirm cancelling an order and sends the answer back through
 * the fragment result API. The order details arrive in the arguments as a parcelable screen
 * object. The first button logs an analytics event and publishes an IboMakeCancelOrderModel built
 * from those details under REQUEST_KEY. The second button logs another event and dismisses the
 * sheet. The view model is used here only for its analytics tracker.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate.BUNDLE_MODEL
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate.REQUEST_KEY
import app.clicks2.ViewBindingDelegate
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboCancelOrderConfirmBinding
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.navigation.IboCancelOrderConfirmScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel
import di.meltenor.modules.MelteNorModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R

class IboCancelOrderConfirmFragment : BaseBottomSheetDialogScopeFragment(R.layout.legacy_ibo_cancel_order_confirm) {
    // Binds the dialog's content view rather than the view passed in
    private val binding by ViewBindingDelegate { _: View -> LegacyIboCancelOrderConfirmBinding.bind(contentView!!) }
    /**
     * Read lazily, so a missing "convey_dialog" argument only fails, with IllegalArgumentException
     * from requireNotNull, when the confirm button is first pressed.
     */
    private val screen: IboCancelOrderConfirmScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_dialog", IboCancelOrderConfirmScreen::class.java)
        )
    }
    private val viewModel: CancelOrderViewModel by viewModel()

    override val dependencies: List<MelteNorModule> = listOf(MelteNorModule)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val analytics = viewModel.analytics
        binding.successButtons.run {
            setFirstButtonText(R.string.legacy_ibo_cancel_yes_cancel)
            setFirstButtonClickListener {
                analytics.tracker.trackEvent("BondsPublicOffering  OrderDetailView SubmitCancellation Button Click")
                // The model is built positionally, so the argument order must match its
                // constructor. The result reaches the listener registered for REQUEST_KEY on this
                // fragment's parent fragment manager. This listener does not dismiss the sheet.
                setFragmentResult(REQUEST_KEY, bundleOf(BUNDLE_MODEL to screen.run { IboMakeCancelOrderModel(orderId, simpleSignatureTime, isin, clientAccount, simpleSignature) }))
            }
            setSecondButtonText(R.string.legacy_ibo_cancel_close)
            setSecondButtonClickListener {
                analytics.tracker.trackEvent("BondsPublicOffering  OrderDetailView RegectCancellation Button Click")
                dismiss()
            }
        }
    }
}
