package inv.feature.techcollection.api.presentation.cell

/** ExpertBuyCell under the name that the first commit's imports give it. */
typealias ExpertBuyCell = inv.feature.qualeno.api.presentation.cell.ExpertBuyCell
