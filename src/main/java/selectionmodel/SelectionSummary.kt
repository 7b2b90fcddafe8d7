package selectionmodel

/** Selection under the name that the first commit's imports give it. */
typealias SelectionSummary = app.selection.Selection
