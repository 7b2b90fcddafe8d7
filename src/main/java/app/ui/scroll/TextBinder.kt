/*
 * Fills TextViews from string resources. bindText turns each kind of ResourceText into the text it
 * shows. setLinkText makes the "link" annotations of a resource string clickable, so it needs a
 * string that keeps its annotations.
 */
@file:JvmName("TextBinder")

package app.ui.scroll

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.widget.TextView
import app.clicks2.ResourceText
import app.text4.TextFormatKt.formatQuantity
import app.ui.text2.LinkTouchMethod

fun bindText(view: TextView, resourceText: ResourceText) {
    // The when is used as an expression, so a new ResourceText subtype will not compile until it
    // has a branch here.
    view.text = when (resourceText) {
        is ResourceText.ResIdText ->
            view.resources.getString(resourceText.resId, *resourceText.formatArgs)
        is ResourceText.PluralText ->
            view.resources.getQuantityString(
                resourceText.resId, resourceText.quantity, *resourceText.formatArgs
            )
        is ResourceText.LongPluralText ->
            formatQuantity(view.resources,
                resourceText.resId, resourceText.quantity, resourceText.quantity
            )
        is ResourceText.PlainText -> resourceText.text
    }
}

fun setLinkText(view: TextView, resId: Int, color: Int, underline: Boolean, onClick: () -> Unit) {
    // getText keeps the resource's styling spans, including the Annotation spans read below, which
    // getString would drop.
    val text = SpannedString.valueOf(view.resources.getText(resId))

    // Click spans go on this copy, while the start and end of each annotation are read from the
    // original text.
    val spannableText = SpannableString.valueOf(text)
    // A factory rather than one span, because setting the same span object again moves it; each
    // annotation needs its own instance.
    val span = { ClickableLinkSpan(onClick, color, underline) }

    // Only annotations marked as "link" become clickable
    text.getSpans(0, text.length, Annotation::class.java)
        .filter { it.value == "link" }
        .forEach { spannableText.setSpan(span(), text.getSpanStart(it), text.getSpanEnd(it), Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }

    // The text is assigned before the movement method, so the spans are in place when touch
    // handling starts.
    view.text = spannableText
    view.movementMethod = LinkTouchMethod
}

/**
 * The extension form of setLinkText: links the "link" annotations of textId in linkColor
 * (isLinkBold is passed on as the underline flag) and runs clickAction on a tap.
 */
@JvmName("setLinkTextOn")
fun TextView.setLinkText(textId: Int, linkColor: Int, isLinkBold: Boolean, clickAction: () -> Unit) =
    setLinkText(this, textId, linkColor, isLinkBold, clickAction)
