package inv.feature.corppayouts.presentation.cells

/** CardCell under the name that the first commit's imports give it. */
internal typealias CardCell = inv.feature.raldanex.presentation.cells.CardCell
