/*
 * Parcelable singleton navigation key, with no arguments, that opens the promo fragment.
 */
package inv.feature.bpi.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.bpi.impl.presentation.fragment.BpiPromoFragment
import kotlinx.parcelize.Parcelize

@Parcelize
object BpiPromoScreen : FragmentScreen(BpiPromoFragment::class)
