package inv.feature.promo.screen.impl.presentation.component

import app.ui.layout2.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.j
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import callback.ViewFinder
import inv.design.compose.card.BaseRoundedCard
import ru.pellalor.nova.composecore.text.c
import ru.pellalor.nova.composecore.theming.NovaTokens
import app.currency3.UiHelpers

/**
 * The side inset of 16 lives only in the default modifier. A caller-supplied modifier replaces it
 * rather than adding to it.
 */
@Composable
internal fun PromoChip(
    label: String,
    modifier: Modifier = ViewFinder.horizontalPadding(Modifier, 16f)
) {
    Box(
        modifier = modifier.e().i(),
        contentAlignment = Alignment.boxDefault
    ) {
        // The background comes from the BadgeNew token. The label gets symmetric padding of 12 and
        // 4 inside the card.
        BaseRoundedCard(UiHelpers.tokenColor(NovaTokens.BadgeNew), Modifier.j()) {
            c(label, ViewFinder.symmetricPadding(Modifier, 12f, 4f))
        }
    }
}
