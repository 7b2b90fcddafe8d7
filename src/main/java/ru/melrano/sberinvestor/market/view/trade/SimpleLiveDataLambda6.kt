package ru.melrano.sberinvestor.market.view.trade

import java.math.BigDecimal

/**
 * Passes the new value to the fragment's percent field
 */
internal class SimpleLiveDataLambda6(private val fragment: BuyFragment) : (Any) -> Unit {

    override fun invoke(instrument: Any) {
        // A non-BigDecimal value throws ClassCastException before the field is touched.
        instrument as BigDecimal
        BuyFragment.updatePercentField(fragment, instrument)
    }
}
