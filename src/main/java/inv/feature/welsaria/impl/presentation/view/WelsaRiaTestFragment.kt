package inv.feature.welsaria.impl.presentation.view

/** WelsaRiaTestFragment under the name that the first commit's imports give it. */
internal typealias WelsaRiaTestFragment = inv.feature.unqualtesting.impl.presentation.view.WelsaRiaTestFragment
