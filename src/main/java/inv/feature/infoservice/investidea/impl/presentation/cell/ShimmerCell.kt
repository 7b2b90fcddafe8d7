package inv.feature.infoservice.investidea.impl.presentation.cell

/** ShimmerCell under the name that the first commit's imports give it. */
typealias ShimmerCell = inv.feature.infoservice.welvelio.impl.presentation.cell.ShimmerCell
