/*
 * Helpers that wait for a batch of images to load through Coil's image loader, and set a
 * TextView's text and color from a style or fallback.
 */
package inv.feature.peldeza.api.presentation.utils

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import inv.feature.peldeza.api.domain.model.TextStyle

suspend fun preloadImages(context: Context, urls: List<String>) {
    val requests = urls.map { url ->
        val request = ImageRequest.Builder(context)
            .data(url)
            .build()

        context.imageLoader.enqueue(request)
    }

    // All requests are enqueued before any await, so the loads overlap; this returns once every
    // load finishes.
    requests.forEach { it.job.await() }
}

fun TextView.applyTextStyle(text: String?, style: TextStyle?, fallbackTextColor: Int?) {
    this.text = text

    // A null style, a null color or a parse failure falls back to fallbackTextColor, if one is
    // given.
    style?.textColor
        ?.let { colorWithAlpha ->
            // Style colors come as #RRGGBBAA, Color.parseColor expects #AARRGGBB
            try {
                // Example: #11223344 becomes #44112233.
                Color.parseColor("#${colorWithAlpha.takeLast(2)}${colorWithAlpha.substring(1, 7)}")
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        ?.also { setTextColor(it) }
        ?: fallbackTextColor?.let { setTextColor(it) }
}
