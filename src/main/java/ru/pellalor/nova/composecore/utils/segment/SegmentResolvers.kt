package ru.pellalor.nova.composecore.utils.segment

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import androidx.core.graphics.drawable.toBitmap
import app.currency3.UiFeatureHelpers

/** A segment text resolved for drawing: its string, its spoken form and its inline images. */
class BackedText(
    val annotatedString: AnnotatedString,
    val contentDescription: String,
    val inlineContent: Map<String, InlineTextContent>,
) {
    /** The drawn string, as the accessibility text reads it. */
    val text: AnnotatedString get() = annotatedString
}

/** The plain string of a simple text; a shimmer or an empty text gives "". */
@Composable
fun Text.SimpleText.asString(): String = when (this) {
    is Text.TextString -> text
    is Text.TextRes -> stringResource(id, *formatArgs.map { it.asString() }.toTypedArray())
    else -> ""
}

/**
 * Resolves the text for drawing: segments take their token color and decoration, image segments
 * become inline images under their id, and a list joins its parts in order.
 */
@Composable
fun Text.asStringOf(): BackedText {
    val inline = LinkedHashMap<String, InlineTextContent>()
    val descriptions = ArrayList<String>()
    val annotated = buildAnnotatedString { appendSegment(this@asStringOf, inline, descriptions) }
    return BackedText(annotated, descriptions.joinToString(""), inline)
}

@Composable
private fun AnnotatedString.Builder.appendSegment(
    text: Text,
    inline: MutableMap<String, InlineTextContent>,
    descriptions: MutableList<String>,
) {
    when (text) {
        is Text.SimpleText -> {
            val value = text.asString()
            append(value)
            descriptions += when (text) {
                is Text.TextString -> text.contentDescription?.asString() ?: value
                is Text.TextRes -> text.contentDescription?.asString() ?: value
                else -> value
            }
        }
        is Text.TextSegment -> {
            val value = text.text.asString()
            withStyle(SpanStyle(color = UiFeatureHelpers.getNovaColor(text.color.token), textDecoration = text.textDecoration)) {
                append(value)
            }
            descriptions += text.contentDescription?.asString() ?: value
        }
        is Text.ImageSegment -> {
            val id = text.id ?: "image${inline.size}"
            val painter = text.image.asImageSource()
            val width = if (text.size.isSpecified) text.size.width else 1f
            val height = if (text.size.isSpecified) text.size.height else 1f
            inline[id] = InlineTextContent(Placeholder(width.em, height.em, text.placeholderVerticalAlign)) {
                Icon(painter = painter, contentDescription = null, modifier = text.modifier, tint = text.color)
            }
            appendInlineContent(id, text.contentDescription?.asString() ?: " ")
            text.contentDescription?.let { descriptions += it.asString() }
        }
        is Text.TextList -> text.segments.forEach { appendSegment(it, inline, descriptions) }
        Text.EmptyText -> Unit
    }
}

/** The drawn string and spoken form of the text. */
val Text.textToAnnotated: BackedText
    @Composable get() = asStringOf()

/** The spoken description of the image; null when it has none. */
val Image.imageText: String?
    @Composable get() = when (this) {
        is Image.ImageRes -> contentDescription?.asString()
        is Image.ImagePainter -> contentDescription?.asString()
        is Image.ImageDrawable -> contentDescription?.asString()
        else -> null
    }

/** The painter that draws the image; a shimmer draws nothing. */
@Composable
fun Image.asImageSource(): Painter = when (this) {
    is Image.ImageRes -> painterResource(id)
    is Image.ImagePainter -> painter
    is Image.ImageDrawable -> BitmapPainter(drawable.toBitmap().asImageBitmap())
    else -> ColorPainter(Color.Transparent)
}

/** The drawn string and spoken form of the text, as a call. */
@Composable
fun Text.textToAnnotated(): BackedText = asStringOf()

/** The spoken description of the image, as a call; null when it has none. */
@Composable
fun Image.imageText(): String? = imageText
