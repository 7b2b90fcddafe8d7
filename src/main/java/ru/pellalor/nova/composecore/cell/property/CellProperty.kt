package ru.pellalor.nova.composecore.cell.property

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.SizeKt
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

import d0.c_2
import d0.d_2

import defaults.DefaultShimmerConfig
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
 * Shows a primary headline with a one-line value beside it. maxLines limits only the headline; the
 * value never wraps.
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
    dividerColor: Color = Color.g,
    shape: Shape = d_2(0).let { c_2(it, it, it, it) },
    animated: Boolean = true,
    shimmerConfig: ShimmerConfig = DefaultShimmerConfig()
) {
    // With reverseColors the headline takes the secondary token color and the value takes the
    // primary one.
    var topColor = tokenColor(NovaTokens.TextPrimary)
    var bottomColor = tokenColor(NovaTokens.TextSecondary)
    if (reverseColors) {
        topColor = tokenColor(NovaTokens.TextSecondary)
        bottomColor = tokenColor(NovaTokens.TextPrimary)
    }
    // Accessibility text: image description followed by both texts
    val contentDescription = buildString {
        // The image goes first in the description; an image without text adds nothing.
        if (image != null && image.imageText() != null) {
            append(image.imageText())
        }
        append(primaryText.textToAnnotated().contentDescription)
        append(secondaryText.textToAnnotated().contentDescription)
    }

    // clearAndSetSemantics drops the semantics of every descendant, so accessibility reads only
    // the combined description set here.
    CellLayout(
        headline = primaryText,
        modifier = modifier
            .clearAndSetSemantics {
                // Without this., the name would resolve to the local string rather than the
                // semantics property.
                this.contentDescription = contentDescription
                testTag = "cell_property"
            },
        maxLines = maxLines,
        headlineColor = topColor,
        image = image,
        showDivider = showDivider,
        dividerColor = dividerColor,
        shape = shape,
        animated = animated,
        shimmerConfig = shimmerConfig,
        shimmerModifier = Modifier.shimmerDefault(
            shimmer = primaryText is Text.Shimmer || primaryText is Image.Shimmer,
            0.4f
        ),
        content = {
            // The value is hidden while a universal shimmer covers the whole cell
            Crossfade(
                targetState = !(shimmerConfig.type == ShimmerType.Universal && listOf(
                    primaryText,
                    secondaryText,
                    image
                ).any { it is Text.Shimmer || it is Image.Shimmer }),
            ) { visible ->
                if (visible) {
                    // Kept in one value so the text and its inline content come from the same
                    // conversion.
                    val annotatedTextModel = secondaryText.textToAnnotated()
                    // A long value is cut with an ellipsis rather than making the cell taller.
                    Text(
                        text = annotatedTextModel.text,
                        modifier = SizeKt.c(
                            Modifier.padding(start = 8.dp, top = 18.dp, end = 16.dp),
                            if (secondaryText is Text.Shimmer || secondaryText is Image.Shimmer) 70f else Float.NaN,
                            Float.NaN
                        )
                            .shimmerDefault(shimmer = secondaryText is Text.Shimmer || secondaryText is Image.Shimmer)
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
