package inv.feature.unqualtesting.impl.presentation.view.adapter

/** WelsaRiaAttemptsAdapter under the name that the first commit's imports give it. */
typealias WelsaRiaAttemptsAdapter = inv.feature.welsaria.impl.presentation.view.adapter.WelsaRiaAttemptsAdapter
