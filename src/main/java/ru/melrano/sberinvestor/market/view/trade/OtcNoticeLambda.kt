/*
 * Opens a HintDialog on the fragment's parent fragment manager, with the OTC order disclaimer
 * string as title and the constructor's message as body.
 */
package ru.melrano.sberinvestor.market.view.trade

import inv.coreui.view.HintDialog
import ru.melrano.investor.R

internal class OtcNoticeLambda(private val fragment: BuyFragment, private val message: String) : () -> Unit {
    override fun invoke() {
        HintDialog.show(
            fragment.parentFragmentManager,
            fragment.getString(R.string.otc_order_disclaimer_dialog_title),
            message
        )
    }
}
