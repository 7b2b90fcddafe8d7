/*
 * Maps the promo cells' CellBase parameters onto the inner CellBase and places an optional divider
 * under it in a Column. image defaults to icon and divider to showDivider, so callers may use
 * either name. A value given for image or divider wins over icon or showDivider.
 */
package ru.pellalor.nova.composecore.cell.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.pellalor.nova.composecore.other.NovaDivider
import ru.pellalor.nova.composecore.utils.segment.Image
import ru.pellalor.nova.composecore.utils.segment.Text

/**
 * CellBase as the promo cells call it: a colored title, an icon (tinted when asked, round when
 * asked) and an optional divider under the cell.
 */
@Composable
fun CellBase(
    title: Text.TextSegment,
    modifier: Modifier = Modifier,
    icon: Image? = null,
    image: Image? = icon,
    imageTintEnabled: Boolean = false,
    imageTint: Color = Color.Unspecified,
    roundedIcon: Boolean = false,
    showDivider: Boolean = false,
    divider: Boolean = showDivider,
    onClick: (() -> Unit)? = null,
) {
    Column(modifier) {
        // A round icon gets CircleShape with clip off; otherwise the shape has no corner rounding
        // and clip is on.
        CellBase(
            text = title,
            icon = image,
            iconEnabled = imageTintEnabled,
            iconTint = imageTint,
            graphicsLayer = if (roundedIcon) CircleShape else RoundedCornerShape(0),
            clip = !roundedIcon,
            onClick = onClick,
        )
        if (divider) {
            // Full width, inset 16 dp on both sides.
            NovaDivider(Modifier.fillMaxWidth().padding(horizontal = 16.dp))
        }
    }
}
