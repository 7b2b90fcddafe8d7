/*
 * Wraps a ready CharSequence so it fits the ResourceProviderParcelable contract; provide ignores
 * the context and returns the stored text unchanged.
 */
package ru.pellalor.nova.core.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class CharSequenceProvider(
    val charSequence: CharSequence
) : ResourceProviderParcelable<CharSequence> {
    override fun provide(context: Context) = charSequence

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(charSequence, dest, flags)
    }

    override fun describeContents() = 0

    class CharSequenceProviderCreator : Parcelable.Creator<CharSequenceProvider> {
        /**
         * Reads with TextUtils.CHAR_SEQUENCE_CREATOR, the reader that matches
         * TextUtils.writeToParcel above, so the text comes back in the form it was written.
         */
        override fun createFromParcel(parcel: Parcel): CharSequenceProvider {
            return CharSequenceProvider(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CharSequenceProvider?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CharSequenceProvider> = CharSequenceProviderCreator()
    }
}
