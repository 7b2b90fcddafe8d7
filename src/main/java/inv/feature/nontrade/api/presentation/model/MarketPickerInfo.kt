package inv.feature.nontrade.api.presentation.model

/** MarketPickerInfo under the name that the first commit's imports give it. */
typealias MarketPickerInfo = inv.feature.briritia.api.presentation.model.MarketPickerInfo
