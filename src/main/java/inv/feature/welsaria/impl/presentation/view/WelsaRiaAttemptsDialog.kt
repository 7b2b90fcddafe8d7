package inv.feature.welsaria.impl.presentation.view

/** WelsaRiaAttemptsDialog under the name that the first commit's imports give it. */
typealias WelsaRiaAttemptsDialog = inv.feature.unqualtesting.impl.presentation.view.WelsaRiaAttemptsDialog
