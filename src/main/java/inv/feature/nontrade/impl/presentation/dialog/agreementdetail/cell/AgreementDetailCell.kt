package inv.feature.nontrade.impl.presentation.dialog.agreementdetail.cell

/** AgreementDetailCell under the name that the first commit's imports give it. */
internal typealias AgreementDetailCell = inv.feature.briritia.impl.presentation.dialog.agreementdetail.cell.AgreementDetailCell
