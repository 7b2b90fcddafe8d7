/*
 * A text entry in a span sequence that defaults to BRAND2 colour with no strikethrough.
 */
package app.ui.segment

import ru.pellalor.nova.components.TextColor

data class TextSegment(
    val text: String,
    val color: TextColor = TextColor.BRAND2,
    val strikethrough: Boolean = false,
) : SpanItem()
