package converter

import app.instrument4.InstrumentName
import inv.feature.instrument.data.impl.data.InstrumentNameQuery

/**
 * Maps the instruments of a name query to their names; absent instruments are left out and absent
 * fields read as empty.
 */
class InstrumentNameMapper {
    fun toNames(data: InstrumentNameQuery.Data): List<InstrumentName> =
        data.instruments.orEmpty().filterNotNull().map {
            InstrumentName(
                ticker = it.ticker ?: "",
                classCode = it.classcode ?: "",
                exchange = it.exchange ?: "",
                mainTypeName = it.mainTypeName ?: "",
                basicName = it.companyData?.basicName ?: "",
                name = it.name ?: "",
            )
        }
}
