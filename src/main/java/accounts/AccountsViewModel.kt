package accounts

/** AccountsViewModel under the name that the first commit's imports give it. */
typealias AccountsViewModel = inv.feature.profile.impl.presentation.viewmodel.AccountsViewModel
