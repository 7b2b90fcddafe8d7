package inv.network.entity.dictionary

import inv.network.entity.instrument.InstrumentOld

/**
 * The dictionaries endpoint's answer: one list per requested DictionaryType, under that type's
 * JSON name. A type that was not requested is absent and stays empty.
 */
data class Dictionaries(
    val instruments: List<InstrumentOld> = emptyList(),
    val companies: List<Company> = emptyList(),
    val brokers: List<Broker> = emptyList(),
    val assets: List<Asset> = emptyList(),
    val countries: List<Country> = emptyList(),
    val sectors: List<Sector> = emptyList()
)
