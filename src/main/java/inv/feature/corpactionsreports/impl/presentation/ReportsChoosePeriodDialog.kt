/*
 * Describes a dialog destination for ReportsChoosePeriodDialogFragment with optional
 * ChoosePeriodParams. A leading int marks whether params follow, and PeriodDialogCreator reads
 * that marker first to decide whether to call ChoosePeriodParams.CREATOR.
 */
package inv.feature.corpactionsreports.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.ReportsChoosePeriodDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models.ChoosePeriodParams

data class ReportsChoosePeriodDialog(
    val choosePeriodParams: ChoosePeriodParams? = null,
) : FragmentDialog(ReportsChoosePeriodDialogFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null params write only 0; otherwise 1 is followed by the params' own fields, so a
        // default dialog yields a one-int parcel.
        if (choosePeriodParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            choosePeriodParams.writeToParcel(parcel, flags)
        }
    }

    class PeriodDialogCreator : Parcelable.Creator<ReportsChoosePeriodDialog> {
        override fun createFromParcel(parcel: Parcel) =
            ReportsChoosePeriodDialog(
                choosePeriodParams = if (parcel.readInt() == 0) null else ChoosePeriodParams.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<ReportsChoosePeriodDialog?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportsChoosePeriodDialog> = PeriodDialogCreator()
    }
}
