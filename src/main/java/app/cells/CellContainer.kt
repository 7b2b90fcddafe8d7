package app.cells

/** CellContainer under the name that the first commit's imports give it. */
typealias CellContainer = inv.requkler.cell.CellContainer
