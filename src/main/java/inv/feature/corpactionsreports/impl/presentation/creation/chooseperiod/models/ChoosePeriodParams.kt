package inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models

import android.os.Parcel
import android.os.Parcelable

/**
 * What the period picker is opened for: choosing a report's period (CREATION) or the period
 * filter of the reports list (FILTER). Parcelled as the mode's name.
 */
data class ChoosePeriodParams(
    val chooseMode: ChooseMode = ChooseMode.CREATION,
) : Parcelable {

    enum class ChooseMode { CREATION, FILTER }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chooseMode.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChoosePeriodParams> = object : Parcelable.Creator<ChoosePeriodParams> {
            override fun createFromParcel(parcel: Parcel) =
                ChoosePeriodParams(ChooseMode.valueOf(parcel.readString() as String))

            override fun newArray(size: Int) = arrayOfNulls<ChoosePeriodParams>(size)
        }
    }
}
