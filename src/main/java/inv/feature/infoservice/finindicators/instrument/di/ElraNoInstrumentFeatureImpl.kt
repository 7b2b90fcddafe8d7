package inv.feature.infoservice.finindicators.instrument.di

/** ElraNoInstrumentFeatureImpl under the name that the first commit's imports give it. */
typealias ElraNoInstrumentFeatureImpl = inv.feature.infoservice.elrano.instrument.di.ElraNoInstrumentFeatureImpl
