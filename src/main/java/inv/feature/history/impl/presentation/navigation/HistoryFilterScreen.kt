/*
 * Describes navigation to HistoryFilterFragment with an optional Agreement and packs that
 * Agreement into a Parcel so the screen can be rebuilt later. writeToParcel and CREATOR must
 * handle the same single value.
 */
package inv.feature.history.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.feature.history.impl.filter.presentation.view.HistoryFilterFragment
import inv.network.entity.agreement.Agreement

data class HistoryFilterScreen(val agreement: Agreement? = null) : FragmentScreen(HistoryFilterFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null agreement is written as null and comes back as null through the cast to
        // Agreement?.
        parcel.writeSerializable(this.agreement)
    }



    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<HistoryFilterScreen> {

            override fun createFromParcel(parcel: Parcel): HistoryFilterScreen {
                return HistoryFilterScreen(
                    parcel.readSerializable() as Agreement?
                )
            }

            override fun newArray(size: Int): Array<HistoryFilterScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

}
