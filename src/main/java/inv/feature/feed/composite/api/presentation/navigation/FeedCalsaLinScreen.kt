/*
 * Navigation target whose only state is the from string. It passes FragmentScreen the class name
 * of the fragment to show. It is parcelled by hand: writeToParcel writes from, and CREATOR reads
 * that single string back.
 */
package inv.feature.feed.composite.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class FeedCalsaLinScreen(
    val from: String = "",
): FragmentScreen(
    "inv.feature.feed.composite.impl.presentation.FeedFragment",
) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedCalsaLinScreen> {
            override fun createFromParcel(parcel: Parcel): FeedCalsaLinScreen {
                // from is never null when written, so readString returns a non-null value for
                // parcels produced by writeToParcel, and the !! holds.
                return FeedCalsaLinScreen(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FeedCalsaLinScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
    }

}
