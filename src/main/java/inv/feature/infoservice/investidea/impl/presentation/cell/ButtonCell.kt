package inv.feature.infoservice.investidea.impl.presentation.cell

/** ButtonCell under the name that the first commit's imports give it. */
internal typealias ButtonCell = inv.feature.infoservice.welvelio.impl.presentation.cell.ButtonCell
