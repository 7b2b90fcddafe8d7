package inv.feature.nontrade.api.presentation.model

/** BririTiaOperationType under the name that the first commit's imports give it. */
typealias BririTiaOperationType = inv.feature.briritia.api.presentation.model.BririTiaOperationType
