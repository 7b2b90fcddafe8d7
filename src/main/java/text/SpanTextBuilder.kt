/*
 * Turns a list of segments into one styled text and sets the given TextView's content description
 * in the same pass. Text segments add their text to the spoken description with no separator.
 * Image segments add theirs after a space when something is already there, so a text "Price"
 * followed by an image described "up" reads "Price up".
 */
package text

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import app.ui.segment.DrawableSpan
import app.ui.segment.ImageSegment
import app.ui.segment.SpanItem
import app.ui.segment.TextSegment
import ui.common.ThemeAttrs

/**
 * Builds styled text from segments: a text segment in its colour (struck through if asked), an
 * image segment as an inline image. The text that a screen reader should say (the texts and the
 * images' descriptions) becomes the content description of the given view.
 */
object SpanTextBuilder {

    @JvmStatic
    fun buildSpannableWithDescription(items: List<SpanItem>, context: Context, view: TextView): CharSequence {
        val builder = SpannableStringBuilder()
        val description = StringBuilder()
        for (item in items) {
            // Captured before appending, so each span set below runs from here to the new end and
            // covers only this segment.
            val start = builder.length
            when (item) {
                is TextSegment -> {
                    builder.append(item.text)
                    // The colour is the segment's theme attribute resolved against context.
                    builder.setSpan(
                        ForegroundColorSpan(ThemeAttrs.resolveColor(item.color.attrRes, context)),
                        start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    if (item.strikethrough) {
                        builder.setSpan(StrikethroughSpan(), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    description.append(item.text)
                }
                is ImageSegment -> {
                    var drawable: Drawable = item.image.create(context)
                    // With padding, the image is wrapped in an InsetDrawable with left padding
                    // only. Its bounds are then set to the wrapper's intrinsic size, which is
                    // wider by that padding.
                    if (item.leftPadding > 0) {
                        drawable = InsetDrawable(drawable, item.leftPadding, 0, 0, 0)
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    }
                    // A single space stands in for the image, and the span set over it draws the
                    // drawable in its place.
                    builder.append(" ")
                    val span = if (item.alignCentre) DrawableSpan(drawable) else ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                    builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // An image with an empty description adds nothing to the description, not even
                    // a space.
                    if (item.contentDescription.isNotEmpty()) {
                        if (description.isNotEmpty()) description.append(' ')
                        description.append(item.contentDescription)
                    }
                }
            }
        }
        // The view gets the joined plain text, while the returned builder carries the spans.
        view.contentDescription = description.toString()
        return builder
    }
}
