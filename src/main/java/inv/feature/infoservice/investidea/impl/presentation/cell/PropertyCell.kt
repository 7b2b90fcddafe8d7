package inv.feature.infoservice.investidea.impl.presentation.cell

/** PropertyCell under the name that the first commit's imports give it. */
internal typealias PropertyCell = inv.feature.infoservice.welvelio.impl.presentation.cell.PropertyCell
