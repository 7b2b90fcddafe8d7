package ui

import androidx.fragment.app.Fragment
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/**
 * Opens the market's [destination] screen (for example "DETAIL_INSTRUMENT") for the instrument
 * with the id [instrument].
 */
fun Fragment.openMarketDestination(destination: String, instrument: String) {
    findConveyRouterInParents().navigateForward(MarketRootScreen(fragment = destination, id = instrument))
}
