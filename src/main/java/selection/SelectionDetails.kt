package selection

/** Selection under the name that the first commit's imports give it. */
typealias SelectionDetails = app.selection.Selection
