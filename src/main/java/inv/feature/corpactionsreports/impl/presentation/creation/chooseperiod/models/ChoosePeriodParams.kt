package inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models

import android.os.Parcel
import android.os.Parcelable
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod

/**
 * What the period picker is opened for: choosing a report's period (CREATION) or the period
 * filter of the reports list (FILTER). A report's period also carries the report [type], the
 * first day that can be picked and the period picked before, when there is one.
 */
data class ChoosePeriodParams(
    val chooseMode: ChooseMode = ChooseMode.CREATION,
    val type: ReportType? = null,
    val firstEnableDay: Long? = null,
    val period: DatePeriod? = null,
) : Parcelable {

    enum class ChooseMode { CREATION, FILTER }

    override fun describeContents() = 0

    /** The mode's name, then each optional field as a presence flag followed by its value. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chooseMode.name)
        dest.writeInt(if (type == null) 0 else 1)
        type?.let { dest.writeString(it.name) }
        dest.writeInt(if (firstEnableDay == null) 0 else 1)
        firstEnableDay?.let { dest.writeLong(it) }
        dest.writeInt(if (period == null) 0 else 1)
        period?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChoosePeriodParams> = object : Parcelable.Creator<ChoosePeriodParams> {
            override fun createFromParcel(parcel: Parcel) = ChoosePeriodParams(
                ChooseMode.valueOf(parcel.readString() as String),
                if (parcel.readInt() == 0) null else ReportType.valueOf(parcel.readString() as String),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else DatePeriod.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<ChoosePeriodParams>(size)
        }
    }
}
