/*
 * Holds a start and end time in milliseconds and carries them through Android Parcels as two
 * longs.
 */
package inv.feature.corpactionsreports.impl.domain.common

import android.os.Parcel
import android.os.Parcelable

data class DatePeriod(val startDateInMillis: Long, val endDateInMillis: Long) : Parcelable {

    //region Creator
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR = DatePeriodCreator()
    }

    class DatePeriodCreator : Parcelable.Creator<DatePeriod> {

        /**
         * Reads start before end, matching writeToParcel; swapping either order would swap the two
         * dates.
         */
        override fun createFromParcel(parcel: Parcel): DatePeriod = with(parcel) {
            return DatePeriod(
                startDateInMillis = readLong(),
                endDateInMillis = readLong(),
            )
        }

        override fun newArray(size: Int): Array<DatePeriod?> = arrayOfNulls(size)
    }
    //endregion

    //region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeLong(startDateInMillis)
        writeLong(endDateInMillis)
    }

    override fun describeContents(): Int = 0
    //endregion
}
