/*
 * Holds only a string resource id and resolves it with context.getString each time provide runs,
 * so the text follows that context's current configuration, such as its locale. The id is the
 * whole Parcel payload: one int written in writeToParcel and read back by readInt in the creator.
 */
package ru.pellalor.nova.core.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class CharSequenceResProvider(
    @StringRes val stringRes: Int
) : ResourceProviderParcelable<CharSequence> {
    override fun provide(context: Context) = context.getString(stringRes)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stringRes)
    }

    override fun describeContents() = 0

    class CharSequenceResProviderCreator : Parcelable.Creator<CharSequenceResProvider> {
        override fun createFromParcel(parcel: Parcel): CharSequenceResProvider {
            return CharSequenceResProvider(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CharSequenceResProvider?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CharSequenceResProvider> = CharSequenceResProviderCreator()
    }
}
