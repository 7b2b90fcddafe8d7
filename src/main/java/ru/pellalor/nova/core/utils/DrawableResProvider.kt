package ru.pellalor.nova.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import common.dpToPx
import ui.common.ViewResourcesKt
import drawable.PlaceholderDrawable

/**
 * Only the drawable id is kept; provide builds a drawable from the caller's context each time it
 * is called.
 */
data class DrawableResProvider(
    @DrawableRes val drawableRes: Int
) : ResourceProviderParcelable<Drawable> {
    // Falls back to a 36dp placeholder when the drawable can't be resolved
    override fun provide(context: Context) = ViewResourcesKt.getDrawableSafe(context, drawableRes) ?: PlaceholderDrawable(36.dpToPx(context))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single int, read back by createFromParcel.
        dest.writeInt(drawableRes)
    }

    override fun describeContents() = 0

    /**
     * Rebuilds from the id alone; nothing resolved before parceling survives the round trip.
     */
    class DrawableResProviderCreator : Parcelable.Creator<DrawableResProvider> {
        override fun createFromParcel(parcel: Parcel): DrawableResProvider {
            return DrawableResProvider(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DrawableResProvider?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrawableResProvider> = DrawableResProviderCreator()
    }
}
