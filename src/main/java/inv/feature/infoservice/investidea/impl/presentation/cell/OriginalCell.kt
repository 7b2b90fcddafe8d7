package inv.feature.infoservice.investidea.impl.presentation.cell

/** OriginalCell under the name that the first commit's imports give it. */
typealias OriginalCell = inv.feature.infoservice.welvelio.impl.presentation.cell.OriginalCell
