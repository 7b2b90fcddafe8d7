package inv.feature.briritia.impl.presentation.fragment.newoperation.cell

/** AgreementItemCell under the name that the first commit's imports give it. */
internal typealias AgreementItemCell = inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.AgreementItemCell
