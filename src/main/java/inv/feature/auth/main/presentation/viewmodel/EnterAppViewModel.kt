package inv.feature.auth.main.presentation.viewmodel

/** EnterAppViewModel under the name that the first commit's imports give it. */
internal typealias EnterAppViewModel = inv.feature.entrypoint.presentation.EnterAppViewModel
