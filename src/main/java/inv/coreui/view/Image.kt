/*
 * An image that comes from one of three sources: a URL, a drawable resource tinted by a theme
 * attribute, or a ready Drawable. It is a sealed, Parcelable type. Each variant writes its fields
 * to a Parcel and reads them back in the same order through its CREATOR companion. loadInto on
 * each variant calls ImageViewLoader.load, which picks how to load with an exhaustive when over
 * the sealed variants.
 */
package inv.coreui.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import coil.request.ImageRequest
import coil.size.Size
import coil.Coil
import ui.common.ThemeAttrs

/** Класс с изображением, с разными источниками */
sealed interface Image : Parcelable {

    /** Загружает изображение в [view]. */
    fun loadInto(view: ImageView)

    /** Загружает изображение по указанному [String] url. */
    data class ImageUrl(
        /** Ссылка на изображение. */
        val url: String?,
    ) : Image {
        override fun loadInto(view: ImageView) = ImageViewLoader.load(this, view)

        override fun describeContents() = 0
        // A null url is written as a null string and read back as null, so it comes back
        // unchanged.
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)
        companion object CREATOR : Parcelable.Creator<ImageUrl> {
            override fun createFromParcel(source: Parcel) = ImageUrl(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<ImageUrl?>(size)
        }
    }

    /** Загружает [Drawable] по идентификатору ресурса. */
    data class ImageRes(
        /** Идентификатор ресурса с изображением. */
        @DrawableRes
        val resId: Int,
        /** Идентификатор атрибута для определения цвета. */
        @AttrRes
        val attrId: Int,
    ) : Image {
        override fun loadInto(view: ImageView) = ImageViewLoader.load(this, view)

        override fun describeContents() = 0
        /**
         * resId is written first, then attrId, and createFromParcel reads them in the same order.
         * Changing the order on one side only would swap the two values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            dest.writeInt(attrId)
        }
        companion object CREATOR : Parcelable.Creator<ImageRes> {
            override fun createFromParcel(source: Parcel) = ImageRes(source.readInt(), source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<ImageRes?>(size)
        }
    }

    /** Изображение из готового [Drawable], передаётся через [Parcel] как [Bitmap]. */
    data class ImageDrawable(
        val drawable: Drawable,
    ) : Image {
        override fun loadInto(view: ImageView) = ImageViewLoader.load(this, view)

        override fun describeContents() = 0
        /**
         * Only a BitmapDrawable can be written: any other Drawable fails the cast with a
         * ClassCastException. Only the bitmap is written, and reading it back wraps it in a new
         * BitmapDrawable.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable((drawable as BitmapDrawable).bitmap, flags)
        companion object CREATOR : Parcelable.Creator<ImageDrawable> {
            override fun createFromParcel(source: Parcel): ImageDrawable {
                // API 33 and above use the typed readParcelable overload, and older versions use
                // the untyped one. requireNotNull throws IllegalArgumentException if the parcel
                // holds no bitmap.
                val bitmap = if (Build.VERSION.SDK_INT >= 33) {
                    source.readParcelable(ImageDrawable::class.java.classLoader, Bitmap::class.java)
                } else {
                    source.readParcelable<Bitmap>(ImageDrawable::class.java.classLoader)
                }
                return ImageDrawable(BitmapDrawable(requireNotNull(bitmap)))
            }
            override fun newArray(size: Int) = arrayOfNulls<ImageDrawable?>(size)
        }
    }

    /**
     * Загружает одно из изображений ([ImageUrl], [ImageRes], [ImageDrawable]) в [ImageView].
     */
    object ImageViewLoader {
        /**
         * Загружает [Drawable] изображение в [view].
         *
         * Если для [Drawable] надо вычислить [Int] цвет, то использует [ThemeAttrs.resolveColor].
         */
        fun load(image: Image, view: ImageView) {
            when (image) {
                is ImageDrawable -> view.setImageDrawable(image.drawable)
                is ImageRes -> {
                    view.setImageResource(image.resId)
                    // A resId of 0 means no resource. setImageResource(0) leaves the view without
                    // an image, and the tint is skipped, so ImageRes(0, attr) never resolves attr.
                    if (image.resId > 0) {
                        view.setColorFilter(ThemeAttrs.resolveColor(image.attrId, view.context))
                    }
                }
                is ImageUrl -> {
                    val url = image.url
                    // Coil loads asynchronously: enqueue returns at once, and the result is set on
                    // the view through the request target.
                    val imageLoader = Coil.imageLoader(view.context)
                    val request = ImageRequest.Builder(view.context)
                    request.data(url)
                    request.target(view)
                    // Если на [view] стоит [adjustViewBounds] -> true, то указываем явно размер [Size.ORIGINAL].
                    if (view.adjustViewBounds) {
                        request.size(Size.ORIGINAL)
                    }
                    imageLoader.enqueue(request.build())
                }
            }
        }
    }
}
