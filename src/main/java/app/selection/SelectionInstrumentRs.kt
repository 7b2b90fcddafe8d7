/*
 * Holds an instrument's main type, optional content, analytic instrument and publication brand.
 */
package app.selection

import inv.feature.infoservice.core.domain.model.enums.PublicationBrand

data class SelectionInstrumentRs(
    val instrumentMainType: String,
    val content: InstrumentContent?,
    val instrument: SelectionAnalyticInstrument,
    val brandType: PublicationBrand
)
