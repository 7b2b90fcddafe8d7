/*
 * Produces a drawable from a drawable resource id, tinted with the color of a theme attribute,
 * through ThemeAttrs.tintDrawable against the context given to provide. The result type is
 * non-null because the fallback in provide supplies a drawable whenever tintDrawable returns null.
 * Both ids cross the Parcel as two ints, drawable first and tint attribute second.
 */
package ru.pellalor.nova.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import ui.common.ThemeAttrs
import ui.common.ViewResourcesKt.dpToPx
import drawable.PlaceholderDrawable

data class DrawableTintResProvider(
    @DrawableRes val drawableRes: Int,
    @AttrRes val tintAttrRes: Int
) : ResourceProviderParcelable<Drawable> {
    // Falls back to a 36dp placeholder when the drawable can't be resolved
    override fun provide(context: Context): Drawable {
        return ThemeAttrs.tintDrawable(context, drawableRes, tintAttrRes) ?: PlaceholderDrawable(dpToPx(36, context))
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the creator's reads. Swapping them would rebuild the provider
        // with the attribute id in drawableRes.
        dest.writeInt(drawableRes)
        dest.writeInt(tintAttrRes)
    }

    override fun describeContents() = 0

    class DrawableTintResProviderCreator : Parcelable.Creator<DrawableTintResProvider> {
        override fun createFromParcel(parcel: Parcel): DrawableTintResProvider {
            return DrawableTintResProvider(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DrawableTintResProvider?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrawableTintResProvider> = DrawableTintResProviderCreator()
    }
}
