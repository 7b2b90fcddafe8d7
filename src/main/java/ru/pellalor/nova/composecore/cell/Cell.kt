/*
 * Passes a cell's content to CellLayout and builds its trailing slot. The shape is handed on as
 * the layout's shape and, only when clip is set, also clips the modifier. The divider is always
 * off. The image shows only when an icon is given, and it takes the tint only while iconEnabled,
 * otherwise Color.Unspecified. The trailing slot is a row of the trailing text followed by the
 * chevron, and it is null when neither is to be shown.
 */
package ru.pellalor.nova.composecore.cell

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.shimmer.ShimmerConfig
import ru.pellalor.nova.composecore.theming.LocalNovaTextAppearance
import ru.pellalor.nova.composecore.theming.scaledMaxLines
import ru.pellalor.nova.composecore.utils.segment.Image
import ru.pellalor.nova.composecore.utils.segment.Text
import ru.pellalor.nova.composecore.utils.segment.asString

/**
 * A cell drawn by CellLayout: the icon, the primary text with its subtitle, and at the end the
 * trailing text and the chevron. The icon takes its tint only while enabled.
 */
@Composable
internal fun Cell(
    modifier: Modifier,
    primaryText: Text,
    primaryMaxLines: Int,
    subtitle: Text.SimpleText,
    subtitleColor: Color,
    subtitleMaxLines: Int,
    showSubtitle: Boolean,
    trailing: Text.SimpleText,
    trailingColor: Color,
    trailingMaxLines: Int,
    showTrailing: Boolean,
    icon: Image?,
    iconEnabled: Boolean,
    icTint: Color,
    graphicsLayer: Shape,
    clip: Boolean,
    shimmerConfig: ShimmerConfig,
    chevronIcon: (@Composable () -> Unit)?,
) {
    CellLayout(
        title = primaryText,
        modifier = if (clip) modifier.clip(graphicsLayer) else modifier,
        titleMaxLines = primaryMaxLines,
        subtitle = subtitle,
        subtitleColor = subtitleColor,
        subtitleMaxLines = subtitleMaxLines,
        subtitleVisible = showSubtitle,
        image = icon,
        imageVisible = icon != null,
        imageColor = if (iconEnabled) icTint else Color.Unspecified,
        shape = graphicsLayer,
        showDivider = false,
        constraintsProvider = shimmerConfig,
        trailingContent = if (showTrailing || chevronIcon != null) {
            {
                // The row sits centred at the end edge. Its children align to the top, so the
                // text's 12 dp top padding sets its offset from the row's top.
                Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.Top) {
                    if (showTrailing) {
                        // The line limit grows with the font scale: 2 lines at font scale 1.3 give
                        // ceil(2.6) = 3.
                        MaterialText(
                            text = trailing.asString(),
                            modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 16.dp),
                            color = trailingColor,
                            maxLines = scaledMaxLines(trailingMaxLines),
                            overflow = TextOverflow.Ellipsis,
                            style = LocalNovaTextAppearance.current.body,
                        )
                    }
                    chevronIcon?.invoke()
                }
            }
        } else {
            // With no trailing text and no chevron, CellLayout gets no trailing content at all.
            null
        },
    )
}
