package cellevents

/** The arguments of a cell's event, under the name that the feed's section delegates import. */
typealias CellEventArgs = app.cells.events.CellEventArgs
