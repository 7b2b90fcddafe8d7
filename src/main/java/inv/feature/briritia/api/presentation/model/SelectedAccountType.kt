package inv.feature.briritia.api.presentation.model

/** SelectedAccountType under the name that the first commit's imports give it. */
typealias SelectedAccountType = inv.feature.nontrade.api.presentation.model.SelectedAccountType
