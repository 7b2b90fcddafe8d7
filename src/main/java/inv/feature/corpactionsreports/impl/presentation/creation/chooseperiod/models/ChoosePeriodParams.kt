package inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models

import android.os.Parcel
import android.os.Parcelable
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.ChooseDateRequestType

/**
 * What the period picker is opened for: choosing a report's period (CREATION) or the period
 * filter of the reports list (FILTER). A report's period also carries the [reportType], the
 * first day that can be picked and the period picked before, when there is one; [type] sets the
 * calendar's last day and time zone.
 */
data class ChoosePeriodParams(
    val chooseMode: ChooseMode = ChooseMode.CREATION,
    @JvmField
    val reportType: ReportType? = null,
    val firstEnableDay: Long? = null,
    val period: DatePeriod? = null,
    val type: ChooseDateRequestType = ChooseDateRequestType.HISTORY_REPORT,
) : Parcelable {

    enum class ChooseMode { CREATION, FILTER }

    override fun describeContents() = 0

    /**
     * The mode's name, then each optional field as a presence flag followed by its value, then the
     * request type's name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chooseMode.name)
        dest.writeInt(if (reportType == null) 0 else 1)
        reportType?.let { dest.writeString(it.name) }
        dest.writeInt(if (firstEnableDay == null) 0 else 1)
        firstEnableDay?.let { dest.writeLong(it) }
        dest.writeInt(if (period == null) 0 else 1)
        period?.writeToParcel(dest, flags)
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChoosePeriodParams> = object : Parcelable.Creator<ChoosePeriodParams> {
            override fun createFromParcel(parcel: Parcel) = ChoosePeriodParams(
                ChooseMode.valueOf(parcel.readString() as String),
                if (parcel.readInt() == 0) null else ReportType.valueOf(parcel.readString() as String),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else DatePeriod.CREATOR.createFromParcel(parcel),
                ChooseDateRequestType.valueOf(parcel.readString() as String),
            )

            override fun newArray(size: Int) = arrayOfNulls<ChoosePeriodParams>(size)
        }
    }
}
