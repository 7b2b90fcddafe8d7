/*
 * Navigation screen carrying a bondId, which it passes to FragmentScreen together with a proxy
 * fragment class name string and sends through a Parcel as that one string.
 */
package inv.feature.dcm.initial.info.api.presentation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class IboDetailsScreen(
    val bondId: String,
) : FragmentScreen(
    "inv.feature.dcm.initial.info.impl.presentation.navigation.IboDetailsProxyNavigationFragment"
) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(bondId)
    }

    companion object CREATOR : Parcelable.Creator<IboDetailsScreen> {
        override fun createFromParcel(parcel: Parcel?): IboDetailsScreen {
            // Reads bondId back from the position where writeToParcel wrote it; the !! throws
            // NullPointerException if the parcel or the string read from it is null.
            return IboDetailsScreen(parcel?.readString()!!)
        }

        override fun newArray(size: Int): Array<IboDetailsScreen?> = arrayOfNulls(size)
    }

}
