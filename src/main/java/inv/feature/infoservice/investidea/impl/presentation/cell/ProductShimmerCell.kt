package inv.feature.infoservice.investidea.impl.presentation.cell

/** ProductShimmerCell under the name that the first commit's imports give it. */
typealias ProductShimmerCell = inv.feature.infoservice.welvelio.impl.presentation.cell.ProductShimmerCell
