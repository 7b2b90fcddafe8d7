/*
 * Shows a promo image cropped to a 16:9 box, with the Background2 colour behind it until the image
 * has loaded.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import ru.pellalor.nova.composecore.theming.NovaTokens
import app.currency3.UiFeatureHelpers

@Composable
fun PromoImage(
    url: String?,
    modifier: Modifier = Modifier
) {
    // Cleared only in onSuccess, so a null url or a failed load leaves the Background2 colour
    // showing behind the image.
    val imageLoading = remember { mutableStateOf(true) }
    // For a width of 320dp, the 16/9 ratio gives a height of 180dp, and Crop trims whatever part
    // of the image falls outside that box.
    Image(
        painter = rememberAsyncImagePainter(
            model = url,
            onSuccess = { imageLoading.value = false },
        ),
        contentDescription = null,
        modifier = modifier
            .background(
                color = if (imageLoading.value) {
                    UiFeatureHelpers.getNovaColor(
                        token = NovaTokens.Background2
                    )
                } else Color.Transparent
            )
            .aspectRatio(
                ratio = 16 / 9f
            ),
        contentScale = ContentScale.Crop,
    )
}
