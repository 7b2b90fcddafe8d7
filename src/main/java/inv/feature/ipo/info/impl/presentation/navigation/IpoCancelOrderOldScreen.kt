/*
 * Describes a navigation screen that opens IpoCancelFragment for one uuid. The uuid is the only
 * value written to and read from the Parcel.
 */
package inv.feature.ipo.info.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelFragment

data class IpoCancelOrderOldScreen(
    val uuid: String,
) : FragmentScreen(IpoCancelFragment::class) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
    }

    companion object CREATOR : Parcelable.Creator<IpoCancelOrderOldScreen> {
        override fun createFromParcel(parcel: Parcel): IpoCancelOrderOldScreen {
            // Reads back the single uuid string that writeToParcel wrote. The !! throws if the
            // stored value is null.
            return IpoCancelOrderOldScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IpoCancelOrderOldScreen?> {
            return arrayOfNulls(size)
        }
    }
}
