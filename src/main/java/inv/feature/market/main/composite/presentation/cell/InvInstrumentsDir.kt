package inv.feature.market.main.composite.presentation.cell

import app.cells.BindableItem

/**
 * The instrument kinds that the market's carousel cards and instrument list rows open, each with
 * the cell event it sends (handled by app.listeners.CellActionDispatcher, kind 7).
 */
enum class InvInstrumentsDir(val event: String) {
    Stock("STOCKS_CLICK"),
    Bond("BONDS_CLICK"),
    Etf("FUNDS_CLICK"),
    Currency("CURRENCIES_CLICK"),
}

/** Sends the event of [dir] from this cell to its container's listeners. */
internal fun BindableItem<*>.action(dir: InvInstrumentsDir) = dispatchEvent(dir.event)
