package inv.feature.techcollection.impl.data.repository

/** CollectionInstrumentRepositoryImpl under the name that the first commit's imports give it. */
internal typealias CollectionInstrumentRepositoryImpl = inv.feature.qualeno.impl.data.repository.CollectionInstrumentRepositoryImpl
