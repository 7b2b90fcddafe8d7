/*
 * Shows a brand-colored, full-width clickable cell with the collapsed text, and after one tap
 * replaces it with the expanded text. The first tap flips a remembered flag before calling
 * onClick. No code sets the flag back, so within one composition the expansion is one-way.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.component.ExpandableTextButton
import ru.pellalor.nova.composecore.cell.base.CellBase
import ru.pellalor.nova.composecore.utils.segment.SegmentTextColorToken
import ru.pellalor.nova.composecore.utils.segment.Text

@Suppress("LongMethod")
@Composable
internal fun PromoExpandableTextButton(
    textButton: ExpandableTextButton,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Plain remember, so the flag is lost when this leaves composition and the cell shows
    // collapsed again.
    var collapsed by remember { mutableStateOf(true) }

    if (collapsed) {
        CellBase(
            Text.TextSegment(Text.TextString(textButton.collapsedText, null), SegmentTextColorToken.BRAND),
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    role = Role.Button,
                ) {
                    // Flipping the flag triggers recomposition into the else branch, which removes
                    // the clickable cell, so onClick fires at most once per composition.
                    collapsed = false
                    onClick()
                },
        )
    } else {
        // Only the caller's modifier is kept here; fillMaxWidth and the click handler are not, so
        // the expanded text is not clickable.
        Box(modifier = modifier) {
            PromoText(
                text = textButton.expandedText,
            )
        }
    }
}
