package app.cells.actions

/** CellEventArgs under the name that the first commit's imports give it. */
typealias CellEventArgs = app.cells.events.CellEventArgs
