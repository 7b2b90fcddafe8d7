/*
 * Builds a promo screen header that stacks an optional title, subtitle and chip in a padded
 * column, then a thin divider and an 8dp gap. A spacer goes before the subtitle or chip only when
 * an item above it was drawn, so the block never starts with a gap.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.pellalor.nova.composecore.theming.NovaTokens
import inv.feature.sbercmsservice.impl.presentation.rendering.utils.toColor

@Composable
fun PromoSubHeader(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    chip: String? = null,
) {
    // Nothing is drawn when there is no text at all
    if (title == null && subtitle == null && chip == null) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier goes on this inner column, not the outer one, so it does not
        // affect the divider or the trailing gap. The padding is 16dp on the sides and 24dp at top
        // and bottom.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp, 24.dp)
        ) {
            title?.let {
                PromoTitleText(it)
            }
            subtitle?.let {
                // With a title present the gap is 16dp in total: this 8dp spacer plus the
                // subtitle's own 8dp top padding.
                if (title != null) Spacer(Modifier.height(8.dp))
                PromoSubtitleText(it)
            }
            chip?.let {
                if (title != null || subtitle != null) Spacer(Modifier.height(16.dp))
                PromoChip(
                    it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }

        // Drawn whenever at least one text is present, because the early return above handles the
        // empty case.
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .fillMaxWidth(),
            color = NovaTokens.DividerThin.toColor()
        )

        Spacer(Modifier.height(8.dp))
    }
}
