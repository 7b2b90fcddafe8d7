/*
 * Wraps an instrument info value so it can be passed wherever an InstrumentHolder is expected,
 * returning that value unchanged.
 */
package app.portfolio9

import app.instrument5.InstrumentHolder
import app.instrument5.InstrumentInfo2 as InstrumentInfo

/**
 * [InstrumentInfo]에 대한 표현 클래스. 목적은 [InstrumentHolder] 구현
 */
@JvmInline
internal value class InstrumentCompositeWrapper(
    val instrumentComposite: InstrumentInfo
) : InstrumentHolder {

    override fun getInstrumentInfo(): InstrumentInfo {
        return instrumentComposite
    }

}
