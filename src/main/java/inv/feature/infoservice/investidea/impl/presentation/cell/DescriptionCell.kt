package inv.feature.infoservice.investidea.impl.presentation.cell

/** DescriptionCell under the name that the first commit's imports give it. */
internal typealias DescriptionCell = inv.feature.infoservice.welvelio.impl.presentation.cell.DescriptionCell
