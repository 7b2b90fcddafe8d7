package inv.feature.corpactions.impl.presentation.ininstrument.adapter

/** MelteNorInInstrumentAdapter under the name that the first commit's imports give it. */
typealias MelteNorInInstrumentAdapter = inv.feature.velnotro.impl.presentation.ininstrument.adapter.MelteNorInInstrumentAdapter
