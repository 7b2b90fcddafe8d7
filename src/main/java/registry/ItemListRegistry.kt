package registry

/** A section's cell container under the name that the first commit's imports give it. */
typealias ItemListRegistry = inv.requkler.cell.CellContainer
