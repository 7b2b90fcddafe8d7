/*
 * Parcelable navigation target that carries one isin string and names its fragment by a fully
 * qualified class-name string.
 */
package inv.feature.infoservice.forecast.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForecastDetailScreen(val isin: String) : FragmentScreen(
    "inv.feature.infoservice.forecast.impl.presentation.fragment.ForecastDetailFragment",
)
