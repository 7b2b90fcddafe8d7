package app.cells.events

import app.cells.BindableItem

/**
 * Gets every event that a cells adapter's items send, other than clicks.
 */
interface CellActionListener {
    fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs)
}
