/*
 * Builds a promo header: a wide background image with an optional title and subtitle laid over its
 * bottom and, when text is present, a rounded 16dp strip along the bottom edge. PromoHeader works
 * out from the HeaderCell whether there is text and whether the image should be darkened. It then
 * stacks ImageBlock, TextBlock and BottomSheet in one Box, so later children draw over earlier
 * ones. ImageBlock writes to the shared StateFlowHolder's isLoading: true while the image loads,
 * and after a successful load either true when faded or the result of a brightness test on the
 * image's top-left corner.
 */
package inv.feature.promo.screen.impl.presentation.component

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.rememberAsyncImagePainter
import design.Palette
import model.HeaderCell
import ru.pellalor.nova.composecore.theming.LocalNovaTextAppearance
import ru.pellalor.nova.composecore.theming.NovaTokens
import app.currency3.UiFeatureHelpers
import dimens.dpToPx
import app.state2.StateFlowHolder

/**
 * Draws only a 16dp-tall strip with rounded top corners in the Background0 colour; placed at the
 * bottom of the header, it reads as the top edge of a sheet rising over the image.
 */
@Composable
fun BottomSheet() {
    Surface(
        modifier = Modifier.height(16.dp).fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        color = UiFeatureHelpers.getNovaColor(
            token = NovaTokens.Background0
        ),
        content = {}
    )
}

@Composable
fun PromoHeader(
    bodyCell: HeaderCell,
    state: StateFlowHolder,
    modifier: Modifier = Modifier
) {
    // True when at least one of title and subtitle is non-null and non-blank; a null or blank
    // value counts as no text.
    val hasText = !bodyCell.subtitle.isNullOrBlank() || !bodyCell.title.isNullOrBlank()
    // the image is only darkened when there is text drawn over it
    val showFade = bodyCell.backgroundUrl.isNotBlank() && hasText

    // All children are aligned to the bottom centre and drawn in order, so the text lies over the
    // image and the strip lies over both.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        ImageBlock(
            url = bodyCell.backgroundUrl,
            state = state,
            showFade = showFade
        )

        TextBlock(
            title = bodyCell.title,
            subtitle = bodyCell.subtitle
        )

        if (hasText) {
            BottomSheet()
        }
    }
}

@Composable
fun ImageBlock(
    url: String,
    showFade: Boolean,
    state: StateFlowHolder,
) {
    // Side length, in pixels, of the square sampled for brightness, obtained by passing 56 and the
    // current context to dpToPx.
    val imageSize = dpToPx(
        dpValue = 56,
        context = LocalContext.current,
    )

    // Stays true until a load succeeds, so a blank url or a failed request keeps the placeholder
    // background showing.
    val imageLoading = remember { mutableStateOf(true) }
    var imagePainter: Painter?

    if (url.isNotBlank()) {
        // onLoading marks state.isLoading true; onSuccess later overwrites that value and clears
        // imageLoading.
        imagePainter = rememberAsyncImagePainter(
            url,
            onLoading = {
                state.isLoading.value = true
            },
            onSuccess = {
                if (showFade.not()) {
                    // Converts the loaded drawable into a mutable ARGB_8888 copy before its pixels
                    // are read.
                    val bitmap = it.result
                        .drawable
                        .toBitmap()
                        .copy(Bitmap.Config.ARGB_8888, true)

                    // average brightness of the top-left square, imageSize pixels on a side or
                    // smaller when the bitmap is narrower or shorter
                    val sampleSize = minOf(imageSize, bitmap.width, bitmap.height)
                    val pixelsArr = IntArray(sampleSize * sampleSize)
                    // sampleSize never exceeds the bitmap's width or height, so getPixels stays
                    // within its bounds.
                    bitmap.getPixels(pixelsArr, 0, sampleSize, 0, 0, sampleSize, sampleSize)

                    // Sums red, green and blue over every sampled pixel and divides by three
                    // values per pixel, giving a mean channel value from 0 to 255; isLoading
                    // becomes true when that mean is below 127. An all-black corner gives 0 and
                    // yields true, while an all-white one gives 255 and yields false.
                    state.isLoading.value = pixelsArr
                        .run {
                            fold(Triple(0, 0, 0)) { acc, color ->
                                Triple(
                                    acc.first + Color.red(color),
                                    acc.second + Color.green(color),
                                    acc.third + Color.blue(color)
                                )
                            }
                        }
                        .run {
                            (first + second + third) / (pixelsArr.size * 3) < 127
                        }
                } else state.isLoading.value = true

                imageLoading.value = false
            }
        )
    } else imagePainter = null

    // Without a url, a flat placeholder-coloured painter is drawn instead. The 376:64 ratio makes
    // the height width×64/376, for example 64dp for a 376dp-wide header, and Crop fills that box
    // by trimming the overflow.
    Image(
        painter = imagePainter ?: ColorPainter(
            color = Palette.placeholder
        ),
        contentDescription = null,
        modifier = Modifier
            .background(
                color = if (imageLoading.value) Palette.placeholder else androidx.compose.ui.graphics.Color.Transparent
            )
            .aspectRatio(
                ratio = 376 / 64f
            ),
        contentScale = ContentScale.Crop,
        colorFilter = if (showFade) {
            // Darken keeps, pixel by pixel, the darker of the image and the fade colour, so only
            // the parts brighter than the fade colour are dimmed.
            ColorFilter.tint(
                color = UiFeatureHelpers.getNovaColor(
                    token = NovaTokens.BackgroundFadeConstant
                ),
                blendMode = BlendMode.Darken
            )
        } else null,
    )
}

@Composable
fun TextBlock(
    title: String?,
    subtitle: String?,
) {
    // The 40dp bottom padding keeps the text clear of the 16dp strip that BottomSheet draws at the
    // same bottom edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 40.dp
            ),
        horizontalAlignment = Alignment.Start
    ) {
        // Each line is skipped when it is null or blank, and each one is capped at two lines with
        // an ellipsis.
        if (title != null && title.isNotBlank()) {
            Text(
                text = title,
                color = UiFeatureHelpers.getNovaColor(
                    token = NovaTokens.TextConstant
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalNovaTextAppearance.current.header1,
                modifier = Modifier.fillMaxWidth()
            )
        }

        if (subtitle != null && subtitle.isNotBlank()) {
            // The subtitle sits 12dp below the title, or 12dp below the top padding when no title
            // is shown.
            Text(
                text = subtitle,
                color = UiFeatureHelpers.getNovaColor(
                    token = NovaTokens.TextConstant
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalNovaTextAppearance.current.body4,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            )
        }
    }
}
