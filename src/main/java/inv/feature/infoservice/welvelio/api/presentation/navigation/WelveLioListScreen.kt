/*
 * Singleton navigation target for a list fragment that takes no arguments. Its parcel holds a
 * single int written as 1, which createFromParcel reads, ignores, and then returns the same
 * object.
 */
package inv.feature.infoservice.welvelio.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

object WelveLioListScreen :
    FragmentScreen(fragmentName = "inv.feature.infoservice.investidea.impl.presentation.fragment.WelveLioListFragment") {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WelveLioListScreen> {

        override fun createFromParcel(parcel: Parcel): WelveLioListScreen {
            parcel.readInt()

            return WelveLioListScreen
        }

        override fun newArray(size: Int): Array<WelveLioListScreen?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR = Creator()
}
