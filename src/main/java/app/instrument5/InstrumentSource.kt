package app.instrument5

import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.InstrumentValue
import inv.util.result.InvestorResult

/**
 * The instrument comes back directly. Its value and extra info come wrapped in InvestorResult, so
 * callers must handle the failure case of both.
 */
interface InstrumentSource {

    /**
     * Returns the base instrument.
     */
    val instrument: Instrument

    /**
     * Returns the value of the instrument.
     */
    val instrumentValueResult: InvestorResult<InstrumentValue>

    /**
     * Returns additional information about the instrument.
     */
    val instrumentInfoResult: InvestorResult<InstrumentInfo2>
}
