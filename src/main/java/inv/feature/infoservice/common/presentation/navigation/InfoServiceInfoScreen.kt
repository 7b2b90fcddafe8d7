/*
 * Describes two destinations that both open DisclaimersFragment. One identifies a disclaimer by
 * type or by url, and the other names a titled description by url together with its isin and
 * ticker.
 */
package inv.feature.infoservice.common.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.infoservice.common.presentation.fragment.DisclaimersFragment
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType

import kotlinx.parcelize.Parcelize

sealed class InfoServiceInfoScreen : FragmentScreen(DisclaimersFragment::class) {

    @Parcelize
    class DisclaimerScreen(
        internal val type: DisclaimerType? = null,
        internal val url: String? = null
    ) : InfoServiceInfoScreen()

    @Parcelize
    data class TitledDescriptionScreen(
        val url: String,
        val isin: String,
        val ticker: String
    ) : InfoServiceInfoScreen()
}
