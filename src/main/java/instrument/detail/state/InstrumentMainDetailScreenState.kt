/*
 * Immutable snapshot of an instrument, its enabled sections, optional market data, a display title
 * and an optional section to open.
 */
package instrument.detail.state

import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import inv.feature.instrument.core.domain.model.InstrumentScreenSection

data class InstrumentMainDetailScreenState(
    val instrumentDetail: InstrumentDetail,
    val enabledSections: List<InstrumentScreenSection>,
    val marketData: InstrumentMarketData?,
    val instrumentDisplayTitle: String,
    val sectionToOpen: InstrumentScreenSection?
) {
}
