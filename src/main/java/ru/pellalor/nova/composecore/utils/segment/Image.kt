/*
 * Models an image as one of four cases: a drawable resource id, a Compose Painter, an Android
 * Drawable, or a shimmer placeholder. Every case is also a shimmer Fill.
 */
package ru.pellalor.nova.composecore.utils.segment

import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.parcelize.Parcelize
import shimmer.Fill

public sealed interface Image : Fill {

    @Parcelize
    public data class ImageRes(
        @DrawableRes public val id: Int,
        public val contentDescription: Text.SimpleText? = null
    ) : ParcelableImage

    public data class ImagePainter(
        public val painter: Painter,
        public val contentDescription: Text.SimpleText? = null
    ) : Image

    public data class ImageDrawable(
        public val drawable: Drawable,
        public val contentDescription: Text.SimpleText? = null
    ) : Image

    /**
     * Groups the image cases that can be written to a Parcel. ImagePainter and ImageDrawable hold
     * live objects and stay outside this group.
     */
    public sealed interface ParcelableImage : Image, Parcelable

    @Parcelize
    public object Shimmer : ParcelableImage
}
