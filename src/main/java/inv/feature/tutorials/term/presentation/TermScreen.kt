/*
 * Describes navigation to the terms fragment by its class name, carrying an optional origin string
 * that survives parceling.
 */
package inv.feature.tutorials.term.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class TermScreen @JvmOverloads constructor(
    @JvmField val from: String? = null,
) : FragmentScreen("inv.feature.tutorials.term.presentation.TermsFragment") {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TermScreen> {
        /**
         * Reads back the single string written by writeToParcel, so the two must stay in the same
         * order and count.
         */
        override fun createFromParcel(parcel: Parcel): TermScreen = TermScreen(parcel.readString())

        override fun newArray(size: Int): Array<TermScreen?> = arrayOfNulls(size)
    }
}
