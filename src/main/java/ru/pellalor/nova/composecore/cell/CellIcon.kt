/*
 * Draws a 36 dp cell icon inside fixed padding (16 dp start, 10 dp top, 4 dp end), or a shimmer
 * placeholder while the image is either shimmer marker. The image is fed to a transition-based
 * Crossfade whose key is only "shimmer or not", so a fade runs only when switching between the
 * placeholder and a real image. Optional tint and clip shape apply to the real image alone.
 */
package ru.pellalor.nova.composecore.cell

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image as UiImage
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import ru.pellalor.nova.composecore.shimmer.ShimmerableIcon
import ru.pellalor.nova.composecore.utils.segment.Image
import ru.pellalor.nova.composecore.utils.segment.Text
import ru.pellalor.nova.composecore.utils.segment.asImageSource

@OptIn(ExperimentalAnimationApi::class)
@Composable
public fun CellIcon(
    image: Image,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    contentDescription: String? = null,
    shape: Shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
) {
    // The caller's modifier comes first, so anything it sets, such as a background, sits outside
    // this padding.
    Box(modifier.padding(start = 16.dp, top = 10.dp, end = 4.dp)) {
        // Shimmer placeholder while the icon is not ready yet
        updateTransition(image, label = "CellIcon").Crossfade(
            contentKey = { it is Text.Shimmer || it is Image.Shimmer },
        ) { shown ->
            if (shown is Text.Shimmer || shown is Image.Shimmer) {
                // The placeholder ignores the tint, shape and contentDescription, which only
                // affect the real image.
                ShimmerableIcon()
            } else {
                // When the key stays the same, for example one loaded image replaced by another,
                // this branch recomposes with the new image and no fade runs. ContentScale.Inside
                // only shrinks a picture larger than 36 dp and never enlarges a smaller one. The
                // default tint, Color.Unspecified, fails isSpecified and gives a null filter, so
                // the original colours show. The default shape has zero corners, so the clip only
                // trims to the 36 dp square.
                UiImage(
                    painter = shown.asImageSource(),
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .size(36.dp)
                        .clip(shape)
                        .semantics { testTag = "cell_icon" },
                    contentScale = ContentScale.Inside,
                    colorFilter = tint.takeIf { it.isSpecified }?.let { ColorFilter.tint(it) },
                )
            }
        }
    }
}
