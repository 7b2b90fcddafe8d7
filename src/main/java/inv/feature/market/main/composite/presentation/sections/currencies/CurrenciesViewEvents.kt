package inv.feature.market.main.composite.presentation.sections.currencies

import app.ui.bpi.ViewEventDispatcher
import utils.CellAction

/** A cell event of the currencies list, handled as the view event dispatcher's currencies kind. */
internal fun CurrenciesFragmentDelegate.dispatchViewEvent(event: CellAction) =
    ViewEventDispatcher(this, 4).onEvent(event.cell, event.event, event.args)
