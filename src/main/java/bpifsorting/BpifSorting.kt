package bpifsorting

import app.instrument5.InstrumentInfo2
import inv.library.config.api.domain.model.BpifConfig
import keys.InstrumentKeys

/**
 * These instruments in the order the BPIF config lists them; instruments the config does not name
 * follow in their own order.
 */
fun List<InstrumentInfo2>.sortByBpif(config: BpifConfig): List<InstrumentInfo2> {
    val positions = HashMap<String, Int>()
    config.bpif.forEachIndexed { index, bpif ->
        positions.putIfAbsent(InstrumentKeys.of(bpif.ticker, bpif.classcode), index)
    }
    return sortedBy { info -> positions[InstrumentKeys.of(info.instrument.ticker, info.instrument.classcode)] ?: Int.MAX_VALUE }
}
