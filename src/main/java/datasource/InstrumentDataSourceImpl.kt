package datasource

import app.analytics11.InstrumentRepository
import app.instrument4.MarketData
import inv.network.apollo.type.InstrumentKeyRq
import inv.network.entity.enums.MainType

/**
 * The market lists' instruments: loads the market data through the instrument repository's list
 * loader with no keys given, and keeps the instruments of the asked main types.
 */
class InstrumentDataSourceImpl(
    private val repository: InstrumentRepository
) : domain.InstrumentRepository {

    override suspend fun getInstruments(types: List<MainType>): List<MarketData> {
        val names = types.map { it.value }
        return (repository.saveAll(ArrayList<InstrumentKeyRq>()) as List<*>)
            .filterIsInstance<MarketData>()
            .filter { it.mainType.lowercase() in names }
    }
}
