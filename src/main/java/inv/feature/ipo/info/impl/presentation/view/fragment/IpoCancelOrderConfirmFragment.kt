/*
 * Shows a bottom sheet that asks the user to confirm cancelling an order and passes a yes answer
 * back through the fragment result API. The order data is read lazily from the arguments. The
 * first button wraps it in an IpoMakeCancelOrderNewModel, posts it under
 * IpoClickListener.REQUEST_KEY and then dismisses. The second button only dismisses, so a listener
 * for that key gets nothing when the user closes the sheet.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.bundle.BundleCompat
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.ipo.info.impl.databinding.IpoCancelOrderConfirmBinding
import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel
import inv.feature.ipo.info.impl.presentation.navigation.IpoCancelOrderConfirmScreen
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

internal class IpoCancelOrderConfirmFragment : BaseBottomSheetDialogScopeFragment(R.layout.ipo_cancel_order_confirm) {

    override val dependencies: List<IpoFeatureImpl> = listOf(IpoFeatureImpl)

    // Bound to the bottom sheet's content view, not to the view handed to the factory.
    private val binding: IpoCancelOrderConfirmBinding by ViewBindingDelegate {
        // requireNotNull throws IllegalArgumentException if contentView is still null when the
        // binding is first read, which here happens in onViewCreated.
        IpoCancelOrderConfirmBinding.bind(requireNotNull(contentView))
    }

    /**
     * The fragment must be created with an IpoCancelOrderConfirmScreen under "convey_dialog". The
     * value is read only inside the confirm click, so a missing argument fails when the user taps,
     * not when the sheet opens.
     */
    private val dialogData by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", IpoCancelOrderConfirmScreen::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.successButtons) {
            setFirstButtonText(R.string.ipo_cancel_order_yes_cancel)
            setFirstButtonClickListener {
                // The result is set before dismiss(), so it is already stored for the listener by
                // the time the sheet closes.
                setFragmentResult(
                    IpoClickListener.REQUEST_KEY,
                    bundleOf(IpoClickListener.ORDER_ID_KEY to IpoMakeCancelOrderNewModel(dialogData.orderId, dialogData.simpleSignatureTime, dialogData.simpleSignature))
                )
                dismiss()
            }
            setSecondButtonText(R.string.ipo_cancel_order_close)
            setSecondButtonClickListener {
                dismiss()
            }
        }
    }
}
