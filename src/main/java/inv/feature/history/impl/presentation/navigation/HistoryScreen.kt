/*
 * Describes navigation to HistoryFragment with an optional Agreement, an active flag and a tab
 * index, and writes them into a Parcel. CREATOR reads the three values back in exactly the order
 * writeToParcel writes them.
 */
package inv.feature.history.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.feature.history.impl.presentation.view.HistoryFragment
import inv.network.entity.agreement.Agreement

data class HistoryScreen(
    val agreement: Agreement? = null,
    val active: Boolean = true,
    val numberTab: Int = 0
    ) : FragmentScreen(HistoryFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this.agreement)
        // The flag is stored as an int, 1 for true and 0 for false. On reading, any non-zero int
        // counts as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(this.numberTab)
    }



    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<HistoryScreen> {

            override fun createFromParcel(parcel: Parcel): HistoryScreen {
                return HistoryScreen(
                    parcel.readSerializable() as Agreement?,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<HistoryScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

}
