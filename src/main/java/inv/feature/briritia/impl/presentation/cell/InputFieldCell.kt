package inv.feature.briritia.impl.presentation.cell

/** InputFieldCell under the name that the first commit's imports give it. */
internal typealias InputFieldCell = inv.feature.nontrade.impl.presentation.cell.InputFieldCell
