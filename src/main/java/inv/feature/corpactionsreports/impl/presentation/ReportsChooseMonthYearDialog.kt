/*
 * Describes a dialog destination for ReportsChooseMonthYearDialogFragment that carries
 * ChooseMonthYearParams. Parceling delegates entirely to the params: writeToParcel writes them
 * with no marker, and MonthYearDialogCreator reads them back through
 * ChooseMonthYearParams.CREATOR.
 */
package inv.feature.corpactionsreports.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.ReportsChooseMonthYearDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseMonthYearParams

data class ReportsChooseMonthYearDialog(
    val chooseMonthYearParams: ChooseMonthYearParams,
) : FragmentDialog(ReportsChooseMonthYearDialogFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written, so the dialog's parcel layout is exactly the params' layout; a
        // new field needs a matching read after the params in the creator.
        chooseMonthYearParams.writeToParcel(parcel, flags)
    }

    class MonthYearDialogCreator : Parcelable.Creator<ReportsChooseMonthYearDialog> {
        override fun createFromParcel(parcel: Parcel) =
            ReportsChooseMonthYearDialog(
                chooseMonthYearParams = requireNotNull(ChooseMonthYearParams.CREATOR.createFromParcel(parcel)),
            )

        override fun newArray(size: Int): Array<ReportsChooseMonthYearDialog?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportsChooseMonthYearDialog> = MonthYearDialogCreator()
    }
}
