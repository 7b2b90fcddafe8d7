/*
 * Draws a list-style cell in a ConstraintLayout: an optional leading image, a text column (title,
 * subtitle, caption), an optional trailing slot and an optional bottom divider. Each recomposition
 * writes the current segments and visibility flags into a registry that is remembered per
 * constraintsProvider. The layout then reads shimmer and visibility per slot from that registry.
 * Those answers choose whether the image becomes Image.Shimmer, which text lines show, and where
 * the text column anchors.
 */
package ru.pellalor.nova.composecore.cell

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import palette.tokenColor
import providers.rememberConstraintsProvider
import ru.pellalor.nova.composecore.other.NovaDivider
import ru.pellalor.nova.composecore.shimmer.shimmer
import ru.pellalor.nova.composecore.theming.NovaTokens
import ru.pellalor.nova.composecore.utils.segment.Image
import ru.pellalor.nova.composecore.utils.segment.Text
import shimmerstate.ConstraintsProvider
import app.shimmer.ShimmerItemRegistry
import app.shimmer.ShimmerableItem

@Composable
fun CellLayout(
    title: Text,
    modifier: Modifier = Modifier,
    titleMaxLines: Int = 2,
    titleColor: Color = tokenColor(NovaTokens.TextPrimary),
    subtitle: Text = Text.EmptyText,
    subtitleColor: Color = tokenColor(NovaTokens.TextSecondary),
    subtitleMaxLines: Int = 2,
    subtitleVisible: Boolean = false,
    caption: Text = Text.EmptyText,
    captionColor: Color = tokenColor(NovaTokens.TextSecondary),
    captionMaxLines: Int = 2,
    captionVisible: Boolean = false,
    image: Image? = null,
    imageVisible: Boolean = false,
    imageColor: Color = Color.Unspecified,
    contentDescription: String? = null,
    shape: Shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
    showDivider: Boolean = true,
    constraintsProvider: ConstraintsProvider = rememberConstraintsProvider(),
    titleModifier: Modifier? = null,
    subtitleModifier: Modifier? = null,
    captionModifier: Modifier? = null,
    trailingContent: (@Composable BoxScope.() -> Unit)? = null,
) {
    // Slots: 1 - title, 2 - subtitle, 3 - caption, 4 - image.
    val registry = remember(constraintsProvider) { ShimmerItemRegistry(constraintsProvider) }.apply {
        // The registry survives recompositions but its slots are overwritten every time, so its
        // answers always reflect the current arguments.
        items[1] = ShimmerableItem(title)
        items[2] = ShimmerableItem(subtitle, subtitleVisible, false)
        items[3] = ShimmerableItem(caption, captionVisible, false)
        items[4] = ShimmerableItem(image, imageVisible)
    }

    // Because && binds tighter than ||, this reads as (shimmering with no image) or (slot 4
    // shimmering), so a shimmer placeholder can replace a real image as well as fill in for a
    // missing one.
    val imageSegment = if (registry.isShimmering() && image == null || registry.isShimmerAt(4)) {
        Image.Shimmer
    } else {
        image
    }

    ConstraintLayout(modifier = modifier.defaultMinSize(minHeight = 56.dp).fillMaxWidth()) {
        val (iconRef, textRef, trailingRef, dividerRef) = createRefs()

        // This condition must stay identical to the one in the text constraints below. Otherwise
        // the text would link to iconRef while no composable carries that reference.
        if (registry.isVisibleAt(4) && imageSegment != null) {
            CellIcon(
                imageSegment,
                Modifier.constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                imageColor,
                contentDescription,
                shape
            )
        }

        // A caller-supplied title, subtitle or caption modifier replaces the shimmer modifier for
        // that line outright, so passing one turns shimmer off for it. Visibility of subtitle and
        // caption comes from the registry, not straight from the flags.
        CellTextRaw(
            title,
            Modifier.constrainAs(textRef) {
                // The 12.dp top and bottom margins center the text block vertically, while the
                // 56.dp minimum height keeps short cells from collapsing.
                top.linkTo(parent.top, 12.dp)
                bottom.linkTo(parent.bottom, 12.dp)
                if (registry.isVisibleAt(4) && imageSegment != null) {
                    start.linkTo(iconRef.end, 16.dp)
                } else {
                    start.linkTo(parent.start, 16.dp)
                }
                if (trailingContent != null) {
                    // With trailing content the text ends flush against it with no margin. Without
                    // it, a 16.dp gap to the parent edge is kept.
                    end.linkTo(trailingRef.start)
                } else {
                    end.linkTo(parent.end, 16.dp)
                }
                // fillToConstraints makes the text take exactly the width between its start and
                // end anchors, so long lines wrap within maxLines instead of overflowing the
                // trailing slot.
                width = Dimension.fillToConstraints
            },
            titleMaxLines,
            titleColor,
            subtitle,
            subtitleColor,
            subtitleMaxLines,
            registry.isVisibleAt(2),
            caption,
            captionColor,
            captionMaxLines,
            registry.isVisibleAt(3),
            titleModifier ?: Modifier.shimmer(registry.isShimmerAt(1), 0.5f),
            subtitleModifier ?: Modifier.shimmer(registry.isShimmerAt(2), 0.75f),
            captionModifier ?: Modifier.shimmer(registry.isShimmerAt(3), 0.25f)
        )

        if (trailingContent != null) {
            Box(
                modifier = Modifier.constrainAs(trailingRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    // The trailing box stretches to the full cell height, so its content can
                    // center or fill vertically.
                    height = Dimension.fillToConstraints
                }
            ) {
                trailingContent()
            }
        }

        if (showDivider) {
            // The divider carries the test tag "cell_divider" for UI tests.
            NovaDivider(
                Modifier
                    .constrainAs(dividerRef) {
                        // Starting at the text column indents the divider past the icon when one
                        // is shown, and 16.dp from the edge when it is not.
                        start.linkTo(textRef.start)
                        end.linkTo(parent.end, 16.dp)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .semantics { testTag = "cell_divider" }
            )
        }
    }
}
