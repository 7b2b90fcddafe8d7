package cells

/** Cell under the name that the first commit's imports give it. */
typealias BaseCellAdapter = app.cells.Cell
