/*
 * Describes a screen destination for ReportsFilterMainFragment that carries no data, available
 * only as the shared instance because the constructor is private.
 */
package inv.feature.corpactionsreports.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportsFilterMainFragment

class ReportsFilterMainScreen private constructor() : FragmentScreen(ReportsFilterMainFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // FilterMainScreenCreator reads this int and ignores it, so the write and the read must
        // both stay at one int.
        parcel.writeInt(1)
    }

    class FilterMainScreenCreator : Parcelable.Creator<ReportsFilterMainScreen> {
        override fun createFromParcel(parcel: Parcel): ReportsFilterMainScreen {
            parcel.readInt()
            // Every restore yields the same instance.
            return instance
        }

        override fun newArray(size: Int): Array<ReportsFilterMainScreen?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val instance = ReportsFilterMainScreen()

        @JvmField
        val CREATOR: Parcelable.Creator<ReportsFilterMainScreen> = FilterMainScreenCreator()
    }
}
