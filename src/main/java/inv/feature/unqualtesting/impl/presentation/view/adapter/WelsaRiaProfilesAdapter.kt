package inv.feature.unqualtesting.impl.presentation.view.adapter

/** WelsaRiaProfilesAdapter under the name that the first commit's imports give it. */
typealias WelsaRiaProfilesAdapter = inv.feature.welsaria.impl.presentation.view.adapter.WelsaRiaProfilesAdapter
