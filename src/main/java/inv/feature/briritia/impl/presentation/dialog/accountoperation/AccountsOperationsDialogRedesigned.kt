package inv.feature.briritia.impl.presentation.dialog.accountoperation

/** AccountsOperationsDialogRedesigned under the name that the first commit's imports give it. */
internal typealias AccountsOperationsDialogRedesigned = inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialogRedesigned
