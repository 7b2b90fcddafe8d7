package app.factory

import instrument.InstrumentId

/** Whether an instrument's card shows the financial indicators tab. */
interface FactoryRepository {

    suspend fun isFinancialIndicatorsEnabled(instrumentId: InstrumentId): Boolean
}
