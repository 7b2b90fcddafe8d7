package inv.feature.techcollection.api.presentation.cell

/** GrowAndFallCell under the name that the first commit's imports give it. */
typealias GrowAndFallCell = inv.feature.qualeno.api.presentation.cell.GrowAndFallCell
