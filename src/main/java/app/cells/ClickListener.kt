package app.cells

/** ItemClickListener under the name that the first commit's imports give it. */
typealias ClickListener = app.cells.ItemClickListener
