/*
 * Carries an icon's drawable, tint, visibility and a content-description provider, and writes and
 * reads them through a Parcel by hand. writeToParcel and createFromParcel must keep the same
 * order, three ints followed by the parcelable. Changing one without the other would shift values
 * into the wrong fields.
 */
package ru.pellalor.nova.components.icon

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.pellalor.nova.core.utils.ResourceProviderParcelable
import ru.melrano.investor.R

internal data class IconImpl(
    @DrawableRes
    override val drawRes: Int = R.drawable.ds_ic_36_sber,
    @ColorInt
    override val colorTint: Int = -1,
    override val visibility: Int = View.GONE,
    val contentDescription: ResourceProviderParcelable<CharSequence> = CharSequenceProvider(""),
) : Icon(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(drawRes)
        writeInt(colorTint)
        writeInt(visibility)
        writeParcelable(contentDescription, flags)
    }

    /**
     * Nothing written holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents() =
        0

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<IconImpl> {
            override fun newArray(size: Int) =
                arrayOfNulls<IconImpl>(size)

            override fun createFromParcel(parcel: Parcel) =
                parcel.run {
                    IconImpl(
                        drawRes = readInt(),
                        colorTint = readInt(),
                        visibility = readInt(),
                        contentDescription = readParcelable(IconImpl::class.java.classLoader)!!
                    )
                }
        }
    }
}
