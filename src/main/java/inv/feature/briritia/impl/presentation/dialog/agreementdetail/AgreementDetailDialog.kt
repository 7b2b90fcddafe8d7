package inv.feature.briritia.impl.presentation.dialog.agreementdetail

/** AgreementDetailDialog under the name that the first commit's imports give it. */
typealias AgreementDetailDialog = inv.feature.nontrade.impl.presentation.dialog.agreementdetail.AgreementDetailDialog
