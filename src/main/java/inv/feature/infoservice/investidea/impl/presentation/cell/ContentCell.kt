package inv.feature.infoservice.investidea.impl.presentation.cell

/** ContentCell under the name that the first commit's imports give it. */
internal typealias ContentCell = inv.feature.infoservice.welvelio.impl.presentation.cell.ContentCell
