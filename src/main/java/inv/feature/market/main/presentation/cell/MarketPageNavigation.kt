package inv.feature.market.main.presentation.cell

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cells.BindableItem
import inv.feature.market.analytics.api.model.MarketTab
import navstate.NavStateStore
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/** The market root screen's pages that the carousel and the instrument list open. */
internal const val PageStockFlow = "ALL_STOCK"
internal const val PageBondFlow = "ALL_BOND"
internal const val PageEtfFlow = "ALL_BPIF"
internal const val PageFxFlow = "ALL_CURRENCIES"
internal const val PageFavoriteFlow = "FAVORITES"

/** The market tab that a click on the instrument list is logged with. */
internal val StockParam = MarketTab.STOCK
internal val BondParam = MarketTab.BOND
internal val EtfParam = MarketTab.FUNDS
internal val CurrencyParam = MarketTab.CURRENCY

/** Opens a market page through the router of the fragment that shows the cell. */
internal class MarketPageOpener(private val router: NavStateStore) {
    fun openMarket(pageId: String) = router.navigateForward(MarketRootScreen(fragment = pageId))
}

/** The opener for the fragment that shows this cell; null while the cell is not on screen. */
internal fun BindableItem<*>.onClickDispatcher(): MarketPageOpener? {
    val view = runCatching { getHolder().itemView }.getOrNull() ?: return null
    val fragment = runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull() ?: return null
    return MarketPageOpener(fragment.findConveyRouterInParents())
}
