package cells

/** A cell of a list, under the name that the portfolio assets section builds its rows as. */
typealias CellItem = app.cells.Cell
