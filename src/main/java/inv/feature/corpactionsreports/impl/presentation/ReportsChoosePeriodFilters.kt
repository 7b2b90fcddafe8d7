/*
 * Describes a dialog destination for ReportsFilterChoosePeriodDialogFragment that carries no data,
 * reachable only through the shared instance because the constructor is private.
 */
package inv.feature.corpactionsreports.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportsFilterChoosePeriodDialogFragment

class ReportsChoosePeriodFilters private constructor() : FragmentDialog(ReportsFilterChoosePeriodDialogFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Paired with the discarded readInt in PeriodFiltersCreator; both sides must handle
        // exactly one int.
        parcel.writeInt(1)
    }

    class PeriodFiltersCreator : Parcelable.Creator<ReportsChoosePeriodFilters> {
        override fun createFromParcel(parcel: Parcel): ReportsChoosePeriodFilters {
            parcel.readInt()
            // Restoring never builds a new object; each read returns the shared instance.
            return instance
        }

        override fun newArray(size: Int): Array<ReportsChoosePeriodFilters?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val instance = ReportsChoosePeriodFilters()

        @JvmField
        val CREATOR: Parcelable.Creator<ReportsChoosePeriodFilters> = PeriodFiltersCreator()
    }
}
