/*
 * Describes a full-screen destination for ReportsChoosePeriodFragment that requires
 * ChoosePeriodParams. Unlike the period dialog, no presence marker is written: the parcel holds
 * only the params, and PeriodScreenCreator hands the same parcel straight to
 * ChoosePeriodParams.CREATOR.
 */
package inv.feature.corpactionsreports.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.ReportsChoosePeriodFragment
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models.ChoosePeriodParams

data class ReportsChoosePeriodScreen(
    val choosePeriodParams: ChoosePeriodParams,
) : FragmentScreen(ReportsChoosePeriodFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        choosePeriodParams.writeToParcel(parcel, flags)
    }

    class PeriodScreenCreator : Parcelable.Creator<ReportsChoosePeriodScreen> {
        override fun createFromParcel(parcel: Parcel) =
            ReportsChoosePeriodScreen(
                choosePeriodParams = ChoosePeriodParams.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<ReportsChoosePeriodScreen?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportsChoosePeriodScreen> = PeriodScreenCreator()
    }
}
