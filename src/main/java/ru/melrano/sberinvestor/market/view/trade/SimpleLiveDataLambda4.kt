/*
 * Casts the observed value to Money and writes its formatted text into the details block's first
 * view, which must be a TextView.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.widget.TextView
import inv.util.format.Money

/**
 * Shows the amount in the details block
 */
internal class SimpleLiveDataLambda4(private val fragment: BuyFragment) : (Any) -> Unit {

    override fun invoke(instrumentQuote: Any) {
        instrumentQuote as Money
        (fragment.binding.vInstrument.firstView as TextView).text = instrumentQuote.format()
    }
}
