/*
 * Describes a navigation screen that opens IpoCancelOrderFragment for a single order id. The id is
 * written to a Parcel and read back when the screen is recreated.
 */
package inv.feature.ipo.info.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderFragment

data class IpoCancelOrderNewScreen(
    val orderId: String
) : FragmentScreen(IpoCancelOrderFragment::class) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
    }

    companion object CREATOR : Parcelable.Creator<IpoCancelOrderNewScreen> {
        override fun createFromParcel(parcel: Parcel): IpoCancelOrderNewScreen {
            // Rebuilds the screen from the one string written by writeToParcel. The !! throws if
            // that string is null.
            return IpoCancelOrderNewScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IpoCancelOrderNewScreen?> {
            return arrayOfNulls(size)
        }
    }
}
