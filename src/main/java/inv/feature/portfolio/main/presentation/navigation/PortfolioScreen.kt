/*
 * Navigation target that opens PortfolioFragment with three optional strings, each defaulting to
 * null; @Parcelize lets the screen be written to a Parcel.
 */
package inv.feature.portfolio.main.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.portfolio.main.presentation.PortfolioFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class PortfolioScreen(val fromSrc: String? = null,
                           val agreementNumber: String? = null,
                           val landingType: String? = null
) : FragmentScreen(PortfolioFragment::class)
