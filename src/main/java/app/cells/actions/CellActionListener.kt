package app.cells.actions

/** CellActionListener under the name that the first commit's imports give it. */
typealias CellActionListener = app.cells.events.CellActionListener
