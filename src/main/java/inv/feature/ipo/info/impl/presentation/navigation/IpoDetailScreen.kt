/*
 * Describes a navigation screen for one IPO, identified by ipoId. It stores that id in a Parcel so
 * the screen can be restored.
 */
package inv.feature.ipo.info.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

/**
 * The fragment is given as a class-name string, not a class reference. That string must match the
 * fragment's fully qualified name.
 */
data class IpoDetailScreen(
    val ipoId: String,
) : FragmentScreen("inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailFragment") {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ipoId)
    }

    companion object CREATOR : Parcelable.Creator<IpoDetailScreen> {
        override fun createFromParcel(parcel: Parcel): IpoDetailScreen {
            return IpoDetailScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IpoDetailScreen?> {
            return arrayOfNulls(size)
        }
    }
}
