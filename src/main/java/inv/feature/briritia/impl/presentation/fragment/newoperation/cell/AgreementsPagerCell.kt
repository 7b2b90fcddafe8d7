package inv.feature.briritia.impl.presentation.fragment.newoperation.cell

/** AgreementsPagerCell under the name that the first commit's imports give it. */
internal typealias AgreementsPagerCell = inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.AgreementsPagerCell
