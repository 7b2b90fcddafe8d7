/*
 * Pairs instrument info with its view state and exposes that info through InstrumentHolder's
 * getInstrumentInfo.
 */
package instrument.viewstate

import app.instrument5.InstrumentHolder
import app.instrument5.InstrumentInfo2
import instrument.view.InstrumentViewState

data class CompositeInstrumentViewState(
    val instrumentComposite: InstrumentInfo2,
    val viewState: InstrumentViewState,
): InstrumentHolder {
    override fun getInstrumentInfo(): InstrumentInfo2 = instrumentComposite
}
