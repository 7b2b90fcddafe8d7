package inv.feature.unqualtesting.impl.presentation.view

/** WelsaRiaHelpTestDialog under the name that the first commit's imports give it. */
internal typealias WelsaRiaHelpTestDialog = inv.feature.welsaria.impl.presentation.view.WelsaRiaHelpTestDialog
