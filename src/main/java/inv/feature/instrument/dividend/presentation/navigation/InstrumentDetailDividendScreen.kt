/*
 * Names the fragment class for the instrument dividend view and carries the instrument's id,
 * ticker, class code, type and ISIN to it as parcelable arguments.
 */
package inv.feature.instrument.dividend.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.instrument.core.domain.model.InstrumentType
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstrumentDetailDividendScreen(
    val instrumentId: String,
    val ticker: String,
    val classCode: String,
    val instrumentType: InstrumentType,
    val isin: String
) : FragmentScreen("inv.feature.instrument.dividend.presentation.InstrumentDetailDividendFragment")
