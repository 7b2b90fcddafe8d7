package inv.feature.unqualtesting.impl.presentation.view

/** WelsaRiaExitTestDialog under the name that the first commit's imports give it. */
internal typealias WelsaRiaExitTestDialog = inv.feature.welsaria.impl.presentation.view.WelsaRiaExitTestDialog
