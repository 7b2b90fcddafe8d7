package inv.feature.corppayouts.presentation.cells

/** FilterListCell under the name that the first commit's imports give it. */
internal typealias FilterListCell = inv.feature.raldanex.presentation.cells.FilterListCell
