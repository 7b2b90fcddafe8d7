package inv.feature.techcollection.api.presentation.cell

/** QualeNoInvestorCell under the name that the first commit's imports give it. */
typealias QualeNoInvestorCell = inv.feature.qualeno.api.presentation.cell.QualeNoInvestorCell
