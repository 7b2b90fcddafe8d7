package inv.feature.melmero.impl.data.moshiadapters

/** BondUnitSelectorMoshiAdapter under the name that the first commit's imports give it. */
internal typealias BondUnitSelectorMoshiAdapter = inv.feature.tradeoperations.impl.data.moshiadapters.BondUnitSelectorMoshiAdapter
