package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.BindableItem
import app.cells.events.CellEventArgs
import app.feed.actions.ActionHandler

/** The button section's cell events go to the feed's action handler, whose id 1 serves this delegate. */
internal fun ButtonContentItemFragmentDelegate.onUiAction(source: BindableItem<*>, action: String, data: CellEventArgs) =
    ActionHandler(this, 1).onEvent(source, action, data)
