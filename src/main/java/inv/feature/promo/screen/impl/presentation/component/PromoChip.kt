/*
 * Shows a text label inside a rounded card coloured with the BadgeNew token. The chip is sized to
 * its content and placed at the top-start of its box.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import inv.design.compose.card.BaseRoundedCard
import ru.pellalor.nova.composecore.text.CaptionConstant as c
import ru.pellalor.nova.composecore.theming.NovaTokens
import colors.tokenColor

/**
 * The 16.dp horizontal padding exists only in the default, so a caller passing its own modifier
 * loses it unless they add it again.
 */
@Composable
internal fun PromoChip(
    label: String,
    modifier: Modifier = Modifier.padding(horizontal = 16.dp)
) {
    // Wrapping height and width keeps the chip at its content size instead of filling the parent.
    Box(
        modifier = modifier.wrapContentHeight().wrapContentWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        BaseRoundedCard(tokenColor(NovaTokens.BadgeNew), Modifier.wrapContentSize()) {
            // The label gets 12.dp of horizontal and 4.dp of vertical inner padding inside the
            // card.
            c(label, Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
        }
    }
}
