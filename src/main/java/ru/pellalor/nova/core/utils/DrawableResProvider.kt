/*
 * Parcelable provider of a drawable built from a resource id through ContextCompat.getDrawable.
 * The Parcel holds one int, written in writeToParcel and read by the creator. Equality comes from
 * the data class, so two providers with the same id are equal.
 */
package ru.pellalor.nova.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Stores only the drawable resource id, so the drawable is loaded from the context passed to
 * provide.
 */
data class DrawableResProvider(
    @DrawableRes val drawableRes: Int
) : ResourceProviderParcelable<Drawable?> {

    /**
     * Returns Drawable? because ContextCompat.getDrawable is declared nullable, so callers must
     * handle null.
     */
    override fun provide(context: Context): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(drawableRes)
    }

    override fun describeContents() = 0

    class DrawableResProviderCreator : Parcelable.Creator<DrawableResProvider> {
        override fun createFromParcel(parcel: Parcel): DrawableResProvider = DrawableResProvider(parcel.readInt())

        override fun newArray(size: Int): Array<DrawableResProvider?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrawableResProvider> = DrawableResProviderCreator()
    }
}
