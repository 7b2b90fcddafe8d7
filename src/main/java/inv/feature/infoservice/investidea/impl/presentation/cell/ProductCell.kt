package inv.feature.infoservice.investidea.impl.presentation.cell

/** ProductCell under the name that the first commit's imports give it. */
internal typealias ProductCell = inv.feature.infoservice.welvelio.impl.presentation.cell.ProductCell
