/*
 * Stateless singleton screen that gives FragmentScreen a proxy navigation fragment's class name as
 * a string and supports Parcelable round trips.
 */
package inv.feature.dcm.initial.info.api.presentation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

object DrariRioScreen : FragmentScreen(
    "inv.feature.dcm.initial.info.impl.presentation.navigation.DrariRioProxyNavigationFragment"
) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DrariRioScreen> = object : Parcelable.Creator<DrariRioScreen> {
        override fun createFromParcel(parcel: Parcel): DrariRioScreen {
            // Consumes the int that writeToParcel wrote so the parcel position advances, then
            // returns the singleton instead of building a new instance.
            parcel.readInt()
            return DrariRioScreen
        }

        override fun newArray(size: Int): Array<DrariRioScreen?> = arrayOfNulls(size)
    }

}
