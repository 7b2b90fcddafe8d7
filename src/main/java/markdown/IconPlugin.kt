package markdown

import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import icons.IconResolver
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.SpanFactory
import io.noties.markwon.image.ImageProps
import org.commonmark.node.Image

/**
 * Draws a markdown image whose destination names an app drawable, such as ![](ds_ic_24_info), as
 * an inline icon through [Config.iconResolver]; other images keep the span factory set before.
 */
class IconPlugin : AbstractMarkwonPlugin() {

    /** What the plugin resolves icons with; clear() drops it. */
    class Config {
        var iconResolver: IconResolver? = null

        fun clear() {
            iconResolver = null
        }
    }

    val config = Config()

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        val previous: SpanFactory? = builder.getFactory(Image::class.java)
        builder.setFactory(Image::class.java) { configuration, props ->
            val drawable = config.iconResolver?.resolve(ImageProps.DESTINATION.require(props))
            if (drawable != null) {
                ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM)
            } else {
                previous?.getSpans(configuration, props)
            }
        }
    }
}
