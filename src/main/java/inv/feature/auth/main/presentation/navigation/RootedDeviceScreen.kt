/*
 * Navigation target for the RootedDeviceFragment class, with no arguments and one shared instance
 * behind a private constructor. Parceling writes the int 1, and createFromParcel reads and drops
 * it to move past what was written. It then hands back the shared instance, so every unparceled
 * copy is that object.
 */
package inv.feature.auth.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class RootedDeviceScreen private constructor() : FragmentScreen("inv.feature.auth.main.presentation.fragment.RootedDeviceFragment"), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RootedDeviceScreen> {
        @JvmField
        val instance = RootedDeviceScreen()

        override fun createFromParcel(parcel: Parcel): RootedDeviceScreen {
            parcel.readInt()
            return instance
        }

        override fun newArray(size: Int) = arrayOfNulls<RootedDeviceScreen>(size)
    }
}
