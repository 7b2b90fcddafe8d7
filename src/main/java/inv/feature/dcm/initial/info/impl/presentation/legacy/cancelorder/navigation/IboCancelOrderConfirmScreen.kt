/*
 * Navigation target that opens IboCancelOrderConfirmFragment as a dialog, carrying the order id,
 * isin, client account and simple-signature values as parcelable screen arguments.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderConfirmFragment
import kotlinx.parcelize.Parcelize

@Parcelize
class IboCancelOrderConfirmScreen(
    val orderId: String,
    val simpleSignatureTime: String,
    val isin: String,
    val clientAccount: String,
    val simpleSignature: String
) : FragmentDialog(fragmentClass = IboCancelOrderConfirmFragment::class)
