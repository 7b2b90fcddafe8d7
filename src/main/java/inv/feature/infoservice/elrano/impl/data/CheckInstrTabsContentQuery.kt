package inv.feature.infoservice.elrano.impl.data

/** CheckInstrTabsContentQuery under the name that the first commit's imports give it. */
typealias CheckInstrTabsContentQuery = inv.feature.infoservice.finindicators.impl.data.CheckInstrTabsContentQuery
