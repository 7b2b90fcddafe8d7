/*
 * Draws a property row: a title on the left, laid out by CellLayout, and a single-line value
 * trailing on the right, with an optional image and divider. Text colours come from theme tokens
 * and are swapped when reverseColors is set. The cell's semantics are replaced by one combined
 * description and test tag. Shimmer placeholders dim the title to 0.4f, give the value a 70dp
 * minimum width, and fade the value out in universal shimmer mode.
 */
package ru.pellalor.nova.composecore.cell.property

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp


import config.rememberShimmerConfig
import palette.tokenColor
import app.shimmer.ShimmerConfig

import ru.pellalor.nova.composecore.cell.CellLayout
import ru.pellalor.nova.composecore.shimmer.ShimmerType
import ru.pellalor.nova.composecore.shimmer.shimmerDefault
import ru.pellalor.nova.composecore.theming.LocalNovaTextAppearance
import ru.pellalor.nova.composecore.theming.NovaTokens
import ru.pellalor.nova.composecore.utils.segment.Image
import ru.pellalor.nova.composecore.utils.segment.Text
import ru.pellalor.nova.composecore.utils.segment.imageText
import ru.pellalor.nova.composecore.utils.segment.textToAnnotated

/**
 * maxLines limits only the title, because the value is always one line. shimmerConfig serves both
 * as CellLayout's constraintsProvider and as the source of the shimmer type.
 */
@Composable
fun CellProperty(
    primaryText: Text,
    secondaryText: Text,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    reverseColors: Boolean = false,
    image: Image? = null,
    showDivider: Boolean = false,
    dividerColor: Color = Color.Unspecified,
    shape: Shape = RoundedCornerShape(0.dp),
    animated: Boolean = true,
    shimmerConfig: ShimmerConfig = rememberShimmerConfig()
) {
    var topColor = tokenColor(NovaTokens.TextPrimary)
    var bottomColor = tokenColor(NovaTokens.TextSecondary)
    // With reverseColors set, the secondary token colours the title and the primary token colours
    // the value.
    if (reverseColors) {
        topColor = tokenColor(NovaTokens.TextSecondary)
        bottomColor = tokenColor(NovaTokens.TextPrimary)
    }
    // Accessibility text: image description followed by both texts
    val contentDescription = buildString {
        // The image part is added only when its text is non-null. For example, an image text
        // "Card" with texts "Balance" and "100" gives "Card Balance 100".
        if (image != null && image.imageText() != null) {
            append(image.imageText())
            append(' ')
        }
        append(primaryText.textToAnnotated().contentDescription)
        append(' ')
        append(secondaryText.textToAnnotated().contentDescription)
    }

    // clearAndSetSemantics replaces the semantics of every descendant, so accessibility services
    // treat the row as one node.
    CellLayout(
        title = primaryText,
        modifier = modifier
            .clearAndSetSemantics {
                this.contentDescription = contentDescription
                testTag = "cell_property"
            },
        titleMaxLines = maxLines,
        titleColor = topColor,
        image = image,
        showDivider = showDivider,
        shape = shape,
        constraintsProvider = shimmerConfig,
        titleModifier = Modifier.shimmerDefault(
            primaryText is Text.Shimmer || primaryText is Image.Shimmer,
            0.4f
        ),
        trailingContent = {
            // The value is hidden while a universal shimmer covers the whole cell
            Crossfade(
                targetState = !(shimmerConfig.type == ShimmerType.Universal && listOf(
                    primaryText,
                    secondaryText,
                    image
                ).any { it is Text.Shimmer || it is Image.Shimmer }),
            ) { visible ->
                if (visible) {
                    // The annotated model supplies both the string and the inline content map that
                    // inline images inside the value need.
                    val annotatedTextModel = secondaryText.textToAnnotated()
                    // Dp(Float.NaN) is Dp.Unspecified, so a real value gets no minimum size. A
                    // shimmering value gets a 70dp minimum width, so the placeholder stays visible
                    // while the text is empty. softWrap off with Ellipsis cuts long values on one
                    // line.
                    Text(
                        text = annotatedTextModel.text,
                        modifier = Modifier.padding(start = 8.dp, top = 18.dp, end = 16.dp).defaultMinSize(
                            Dp(if (secondaryText is Text.Shimmer || secondaryText is Image.Shimmer) 70f else Float.NaN),
                            Dp(Float.NaN)
                        )
                            .shimmerDefault(secondaryText is Text.Shimmer || secondaryText is Image.Shimmer)
                            .semantics { testTag = "cell_value" },
                        style = LocalNovaTextAppearance.current.body1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        inlineContent = annotatedTextModel.inlineContent,
                        color = bottomColor
                    )
                }
            }
        }
    )
}
