/*
 * Handles a fragment result. When the result bundle has the diff_dialog_closed key, navigation
 * goes back to the root of the nearest parent router; the result key in p1 is ignored.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.os.Bundle
import unnamed.CommonUtils2
import unnamed.findConveyRouterInParents

internal class BuyFragmentObserveDifficultInstrumentByDeeplink1(
    private val fragment: BuyFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(p1: String, p2: Bundle) {
        if (p2.containsKey("diff_dialog_closed")) {
            CommonUtils2.backToRoot(fragment.findConveyRouterInParents())
        }
    }
}
