/*
 * A parcelable navigation screen that opens the fragment named by the string passed to
 * FragmentScreen, carrying an optional instrument id plus its type and type family.
 */
package inv.feature.instrument.history.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.instrument.core.domain.model.InstrumentType
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstrumentDetailHistoryScreen(
    val instrumentId: String?,
    val instrumentType: InstrumentType,
    val instrumentTypeFamily: InstrumentTypeFamily,
) : FragmentScreen("inv.feature.instrument.history.presentation.InstrumentDetailHistoryFragment")
