package inv.feature.welsaria.impl.presentation.view

/** WelsaRiaStartFragment under the name that the first commit's imports give it. */
typealias WelsaRiaStartFragment = inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment
