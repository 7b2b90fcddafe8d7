package inv.feature.melmero.api.presentation

/** MelmeRoOrderScreen under the name that the first commit's imports give it. */
typealias MelmeRoOrderScreen = inv.feature.tradeoperations.api.presentation.MelmeRoOrderScreen
