package uistate

/** CellsState under the name that the first commit's imports give it. */
typealias OpenableCellsState = app.raldanex.state.CellsState
