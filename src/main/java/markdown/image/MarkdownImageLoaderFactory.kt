/*
 * Builds Coil image requests for Markwon's markdown images, and cancels them by disposing them.
 * Each request loads the image destination with a 100 ms crossfade. When the placeholder drawable
 * resolves, its loading layer is tinted to the theme colour and rendered to a bitmap. That bitmap
 * is wrapped in loading and error drawables with text, both scaled to the screen width, and the
 * image is then requested at a square of the longer screen side with FILL scale.
 */
package markdown.image

import android.content.Context
import android.graphics.drawable.LayerDrawable
import coil.size.SizeResolver
import app.drawable.DrawableBitmapKt
import io.noties.markwon.image.coil.CoilImagesPlugin
import io.noties.markwon.image.AsyncDrawable
import ui.common.ViewResourcesKt
import app.ui.text.TextBitmapDrawable
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.request.Disposable
import coil.request.ImageRequest
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import kotlin.math.max

internal class MarkdownImageLoaderFactory(private val context: Context) : CoilImagesPlugin.CoilStore {

    override fun cancel(disposable: Disposable) {
        disposable.dispose()
    }

    override fun load(mapResult: AsyncDrawable): ImageRequest {
        val drawable = ViewResourcesKt.getDrawableSafe(context, R.drawable.markdown_image_placeholder)
        val bitmap = drawable?.run {
            val color = ThemeAttrs.resolveColor(
                R.attr.ds_chipsIconPrimary,
                context
            )
            // The cast requires the placeholder resource to be a layer drawable that contains a
            // loading_image layer.
            with(this as LayerDrawable) {
                findDrawableByLayerId(R.id.loading_image).setTint(color)
            }
            DrawableBitmapKt.drawableToBitmapWithDefaults(this, 0, 0, 3)
        }

        return ImageRequest.Builder(context)
            .data(mapResult.destination)
            .crossfade(100)
            .let { builder ->
                bitmap?.let {
                    bitmap.prepareToDraw()
                    val loading = TextBitmapDrawable(context, R.string.infoservice_markdown_image_loading, bitmap)
                    scale(loading)
                    val error = TextBitmapDrawable(context, R.string.infoservice_markdown_image_error, bitmap)
                    scale(error)
                    // If the placeholder could not be obtained, the builder passes through
                    // unchanged and Coil's default placeholder, error, scale and size apply.
                    builder.placeholder(loading)
                        .error(error)
                        .scale(Scale.FILL)
                        .size(ScreenSizeResolver(context))
                } ?: builder
            }
            .build()
    }

    // Stretches the drawable to the screen width, keeping its aspect ratio.
    fun scale(drawable: TextBitmapDrawable) {
        val widthPixels = context.resources.displayMetrics.widthPixels
        // For a 200x100 drawable on a 1080-pixel-wide screen, the ratio is about 0.185 and the
        // bounds become 1080x540.
        val ratio = drawable.intrinsicWidth.toFloat() / widthPixels
        drawable.setBounds(0, 0, widthPixels, (drawable.intrinsicHeight / ratio).toInt())
    }

    internal class ScreenSizeResolver(private val context: Context) : SizeResolver {
        override suspend fun size(): Size {
            val resources = context.resources
            // On a 1080x2400 screen, the target is 2400x2400 whatever the orientation.
            val screenSize = max(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
            val dimension = Dimension.Pixels(screenSize)
            return Size(dimension, dimension)
        }

        /**
         * Resolvers built from the same context compare equal, so requests holding them can
         * compare equal too.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is ScreenSizeResolver && context == other.context
        }

        override fun hashCode(): Int {
            return context.hashCode()
        }
    }
}
