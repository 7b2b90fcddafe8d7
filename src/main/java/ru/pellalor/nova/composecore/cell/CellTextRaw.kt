/*
 * Lays out a full-width column holding a title and, when asked, a subtitle and a status line, each
 * from a segment Text. Each Text becomes an annotated string plus its inline content, and is drawn
 * with its own colour, style, max-line limit and test tag. The showSubtitle and showStatus flags
 * alone decide whether a line appears. The subtitle or status Text is only converted when its flag
 * is true.
 */
package ru.pellalor.nova.composecore.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.pellalor.nova.composecore.theming.LocalNovaTextAppearance
import ru.pellalor.nova.composecore.theming.NovaTokens
import ru.pellalor.nova.composecore.theming.scaledMaxLines
import inv.feature.sbercmsservice.impl.presentation.rendering.utils.toColor
import ru.pellalor.nova.composecore.utils.segment.Text
import ru.pellalor.nova.composecore.utils.segment.asStringOf

@Composable
public fun CellTextRaw(
    title: Text,
    modifier: Modifier = Modifier,
    titleMaxLines: Int = 2,
    titleColor: Color = NovaTokens.TextPrimary.toColor(),
    subtitle: Text = Text.Empty,
    subtitleColor: Color = NovaTokens.TextSecondary.toColor(),
    subtitleMaxLines: Int = 2,
    showSubtitle: Boolean = false,
    status: Text = Text.Empty,
    statusColor: Color = NovaTokens.TextSecondary.toColor(),
    statusMaxLines: Int = 2,
    showStatus: Boolean = false,
    titleModifier: Modifier? = null,
    subtitleModifier: Modifier? = null,
    statusModifier: Modifier? = null,
) {
    // fillMaxWidth follows the caller's modifier, so a width the caller sets first still bounds
    // the column.
    Column(modifier.fillMaxWidth()) {
        // Any inline placeholders in the annotated string must be paired with the inlineContent
        // from this same converted value, so both fields are read from one object.
        val backedTitle = title.asStringOf()
        // The line limit passes through scaledMaxLines before use. Text past that limit ends in an
        // ellipsis. A null titleModifier becomes the empty Modifier, which adds nothing.
        MaterialText(
            text = backedTitle.annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .then(titleModifier ?: Modifier)
                .semantics { testTag = "cell_title" },
            color = titleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = scaledMaxLines(titleMaxLines),
            inlineContent = backedTitle.inlineContent,
            style = LocalNovaTextAppearance.current.title,
        )
        // The top padding is placed before subtitleModifier, so a background or click area the
        // caller adds starts below the 2 dp gap.
        if (showSubtitle) {
            val backedSubtitle = subtitle.asStringOf()
            MaterialText(
                text = backedSubtitle.annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp)
                    .then(subtitleModifier ?: Modifier)
                    .semantics { testTag = "cell_subtitle" },
                color = subtitleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = scaledMaxLines(subtitleMaxLines),
                inlineContent = backedSubtitle.inlineContent,
                style = LocalNovaTextAppearance.current.body,
            )
        }
        // The 6 dp gap is measured from whatever line comes before. With showSubtitle false, the
        // status sits 6 dp below the title. The status uses the caption style. As with the other
        // lines, the caller's modifier falls inside the padding and before the test tag.
        if (showStatus) {
            val backedStatus = status.asStringOf()
            MaterialText(
                text = backedStatus.annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .then(statusModifier ?: Modifier)
                    .semantics { testTag = "cell_status" },
                color = statusColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = scaledMaxLines(statusMaxLines),
                inlineContent = backedStatus.inlineContent,
                style = LocalNovaTextAppearance.current.caption,
            )
        }
    }
}
