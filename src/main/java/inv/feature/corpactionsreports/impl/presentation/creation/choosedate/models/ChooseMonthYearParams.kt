/*
 * Carries a selected month and year plus the earliest enabled day as a Parcelable. The class
 * writes itself into a Parcel and rebuilds itself through its creator. Equality still comes from
 * the data class over all three fields, which stays consistent with the custom hash.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models

import android.os.Parcel
import android.os.Parcelable

data class ChooseMonthYearParams(
    val firstEnabledDay: Long,
    val selectedMonth: Int,
    val selectedYear: Int
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes in month, year, day order, which is not the constructor order. createFromParcel must
     * read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(selectedMonth)
        writeInt(selectedYear)
        writeLong(firstEnabledDay)
    }

    // Hashing and printing go by month, year, then first enabled day
    override fun hashCode(): Int {
        // For month 3 and year 2024 this gives 3*31+2024 = 2117, then 31*2117 plus the Long hash
        // of the day.
        var result = selectedMonth.hashCode()
        result = 31 * result + selectedYear.hashCode()
        return 31 * result + firstEnabledDay.hashCode()
    }

    override fun toString() =
        "ChooseMonthYearParams(selectedMonth=$selectedMonth, selectedYear=$selectedYear, firstEnabledDay=$firstEnabledDay)"

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseMonthYearParams?> =
            ChooseMonthYearParamsCreator()
    }

    class ChooseMonthYearParamsCreator : Parcelable.Creator<ChooseMonthYearParams?> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // Kotlin evaluates named arguments in the order written, so these reads run month,
                // year, day and match writeToParcel.
                ChooseMonthYearParams(
                    selectedMonth = readInt(),
                    selectedYear = readInt(),
                    firstEnabledDay = readLong()
                )
            }

        override fun newArray(size: Int) = arrayOfNulls<ChooseMonthYearParams?>(size)
    }
}
