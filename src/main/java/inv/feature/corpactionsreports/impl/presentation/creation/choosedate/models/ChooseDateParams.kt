/*
 * Holds four values (earliest enabled day, optional report type, optional selected day and a
 * marked flag) and writes them into a Parcel by hand. Its creator reads them back, so both sides
 * must keep the same field order and null encoding.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models

import android.os.Parcel
import android.os.Parcelable
import inv.feature.corpactionsreports.api.domain.models.ReportType

data class ChooseDateParams(
    val firstEnableDay: Long,
    @JvmField
    val reportType: ReportType?,
    val selectedDay: Long?,
    val isMarked: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(firstEnableDay)
        // Each nullable field is written as an int flag (0 for null, 1 for present) followed by
        // the value only when present. The reader branches on the same flag.
        if (reportType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(reportType.name)
        }
        if (selectedDay == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(selectedDay)
        }
        writeInt(if (isMarked) 1 else 0)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseDateParams?> =
            ChooseDateParamsCreator()
    }

    class ChooseDateParamsCreator : Parcelable.Creator<ChooseDateParams?> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // Reads run in write order: a long, a flag with an enum name, a flag with a long,
                // then an int. The report type is restored by name, so a name missing from
                // ReportType makes valueOf throw.
                ChooseDateParams(
                    firstEnableDay = readLong(),
                    reportType = if (readInt() == 0) null else ReportType.valueOf(readString() as String),
                    selectedDay = if (readInt() == 0) null else readLong(),
                    isMarked = readInt() != 0
                )
            }

        override fun newArray(size: Int) = arrayOfNulls<ChooseDateParams?>(size)
    }
}
