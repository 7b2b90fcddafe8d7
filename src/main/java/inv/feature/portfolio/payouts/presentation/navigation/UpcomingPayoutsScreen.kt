/*
 * Navigation screen for UpcomingPayoutsFragment as a Parcelable singleton: writeToParcel writes
 * one int and Creator reads it back, always returning the same object.
 */
package inv.feature.portfolio.payouts.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.portfolio.payouts.presentation.fragment.UpcomingPayoutsFragment

object UpcomingPayoutsScreen : FragmentScreen(UpcomingPayoutsFragment::class) {

    @JvmField
    val CREATOR: Parcelable.Creator<UpcomingPayoutsScreen> = Creator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<UpcomingPayoutsScreen> {
        override fun createFromParcel(parcel: Parcel): UpcomingPayoutsScreen {
            // The value is discarded; reading it keeps the parcel position in step with
            // writeToParcel.
            parcel.readInt()
            return UpcomingPayoutsScreen
        }

        override fun newArray(size: Int): Array<UpcomingPayoutsScreen?> {
            return arrayOfNulls(size)
        }
    }
}
