package inv.feature.melmero.impl.data.api.dto

/** BondUnitSelector under the name that the first commit's imports give it. */
typealias BondUnitSelector = inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
