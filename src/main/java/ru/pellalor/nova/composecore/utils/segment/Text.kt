/*
 * Models displayable text as a sealed hierarchy of cases. Simple parcelable texts are a literal
 * string, a string resource with format arguments, a shimmer, or the empty companion. The other
 * cases are colored text segments, inline image segments, and lists of any of these. Every case is
 * also a Fill, and the outer companion offers shorthand constructors.
 */
package ru.pellalor.nova.composecore.utils.segment

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextDecoration
import kotlinx.parcelize.Parcelize
import shimmer.Fill

public sealed interface Text : Fill {

    /**
     * Only these cases are Parcelable. Segments and lists hold Compose values such as Modifier or
     * TextDecoration.
     */
    public sealed interface SimpleText : Text, Parcelable {
        /**
         * The companion is itself a SimpleText, so Default returns that same object as the empty
         * value.
         */
        @Parcelize
        public companion object : SimpleText {
            /** The empty simple text, under the name the cells use. */
            public val Default: SimpleText get() = this
        }
    }

    @Parcelize
    public data class TextString(
        public val text: String,
        public val contentDescription: SimpleText? = null
    ) : SimpleText

    /**
     * Each format argument is a SimpleText, so it can be a literal or another resource.
     */
    @Parcelize
    public data class TextRes(
        @StringRes public val id: Int,
        public val formatArgs: List<SimpleText>,
        public val contentDescription: SimpleText? = null
    ) : SimpleText

    @Parcelize
    public object Shimmer : SimpleText

    @Stable
    public data class TextSegment(
        public val text: SimpleText,
        public val color: SegmentTextColorToken,
        public val textDecoration: TextDecoration = TextDecoration.None,
        public val contentDescription: SimpleText? = null
    ) : Text

    /**
     * The id may be null, and modifier has no default and must always be passed.
     */
    public data class ImageSegment(
        public val image: Image,
        public val id: String?,
        public val color: Color = Color.Unspecified,
        public val size: Size = Size.Unspecified,
        public val contentDescription: SimpleText? = null,
        public val placeholderVerticalAlign: PlaceholderVerticalAlign = PlaceholderVerticalAlign.Bottom,
        public val modifier: Modifier
    ) : Text

    public data class TextList(
        public val segments: List<Text>
    ) : Text

    /**
     * Unlike SimpleText.Default, EmptyText is not a SimpleText, so it cannot stand where a
     * parcelable text is required.
     */
    public object EmptyText : Text

    /**
     * Colored(t, WARNING) equals TextSegment(t, WARNING), with no decoration and no content
     * description.
     */
    public companion object {
        /** The empty text, under the name the cells use. */
        public val Empty: Text get() = EmptyText

        /** A text segment in the color of [color], under the name the promo cells use. */
        public fun Colored(text: SimpleText, color: SegmentTextColorToken): TextSegment = TextSegment(text, color)
    }
}
