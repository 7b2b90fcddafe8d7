package inv.design.compose.card

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The underlying rounded container for card surfaces.
 *
 * @param containerColor Background color of the card.
 * @param modifier Modifier to be applied to the card container.
 * @param cornerRadius Shape radius of the card (Dp).
 * @param content The internal composable content of the card.
 */
@Composable
fun BaseRoundedCard(
    containerColor: Color,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 16.dp,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first, so its size limits apply before wrapContentSize and the
    // card shrinks to its content within them. Surface clips the content to the rounded shape.
    Surface(
        modifier = modifier.wrapContentSize(),
        shape = RoundedCornerShape(cornerRadius),
        color = containerColor,
    ) {
        content()
    }
}
