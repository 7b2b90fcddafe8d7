package inv.feature.melmero.impl.presentation.sections.ordersummary

import androidx.fragment.app.Fragment
import inv.convey.screen.screenData
import inv.feature.tradeoperations.api.presentation.MelmeRoOrderScreen

/**
 * Reads the order screen that opened [fragment] from its arguments (see screenData), as the
 * summary's renderer does on each render.
 */
class OrderScreenDataLookup(private val fragment: Fragment) : () -> MelmeRoOrderScreen {
    override fun invoke(): MelmeRoOrderScreen = fragment.screenData<MelmeRoOrderScreen>().value
}
