/*
 * Builds the inline-content composable that draws an image segment as a Material 3 Icon.
 */
package ru.pellalor.nova.composecore.utils.segment

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * The returned lambda ignores its String argument. It draws the captured painter and takes the
 * description, modifier and tint from the segment.
 */
internal fun getImageInlineContent(
    segment: Text.ImageSegment,
    painter: Painter
): @Composable (String) -> Unit = {
    Icon(
        painter = painter,
        contentDescription = segment.contentDescription.simpleTextToString(),
        modifier = segment.modifier,
        tint = segment.color
    )
}
