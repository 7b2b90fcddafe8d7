package inv.feature.nontrade.impl.presentation.navigation

/** MarketPickerDialogScreen under the name that the first commit's imports give it. */
typealias MarketPickerDialogScreen = inv.feature.briritia.impl.presentation.navigation.MarketPickerDialogScreen
