/*
 * Navigation target for the EnterCardFragment class with no arguments and, through its private
 * constructor, one shared instance. writeToParcel puts the int 1, and createFromParcel reads it so
 * the parcel position moves past it, then returns that same instance.
 */
package inv.feature.auth.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class EnterCardScreen private constructor() : FragmentScreen("inv.feature.auth.main.presentation.fragment.EnterCardFragment"), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EnterCardScreen> {
        @JvmField
        val instance = EnterCardScreen()

        override fun createFromParcel(parcel: Parcel): EnterCardScreen {
            parcel.readInt()
            return instance
        }

        override fun newArray(size: Int) = arrayOfNulls<EnterCardScreen>(size)
    }
}
