/*
 * Shows a bottom sheet dialog inflated from the bond price selection layout and attaches throttled
 * click listeners to its currency and percent views. The binding is built lazily from the dialog's
 * content view, so it is first created when onViewCreated reads it.
 */
package ru.melrano.sberinvestor.market.view.bond

import android.os.Bundle
import android.view.View
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.DialogBondPriceSelectionBinding
import app.clicks2.ViewBindingDelegate
import ui.setThrottledClickListener

internal class BondPriceSelectionDialog :
        BaseBottomSheetDialogFragment(R.layout.dialog_bond_price_selection) {

    // The binding is always taken from the dialog's content view, not from the view passed in
    private val binding by ViewBindingDelegate { _: View ->
        DialogBondPriceSelectionBinding.bind(contentView)
    }

    /**
     * Reading the binding here creates it, then both views are routed to their own handler through
     * setThrottledClickListener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.also {
            setThrottledClickListener(::onActionClicked, it.currency)
            setThrottledClickListener(::onPercentClicked, it.percent)
        }
    }

    private fun onActionClicked() {

    }

    private fun onPercentClicked() {

    }

}
