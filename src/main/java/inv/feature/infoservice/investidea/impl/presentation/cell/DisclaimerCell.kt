package inv.feature.infoservice.investidea.impl.presentation.cell

/** DisclaimerCell under the name that the first commit's imports give it. */
internal typealias DisclaimerCell = inv.feature.infoservice.welvelio.impl.presentation.cell.DisclaimerCell
