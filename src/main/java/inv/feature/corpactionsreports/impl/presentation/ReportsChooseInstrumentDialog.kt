/*
 * Describes a dialog destination for ReportsChooseInstrumentDialogFragment that carries no data,
 * reachable only as the shared instance because the constructor is private.
 */
package inv.feature.corpactionsreports.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.creation.chooseinstrument.ReportsChooseInstrumentDialogFragment

class ReportsChooseInstrumentDialog private constructor() : FragmentDialog(ReportsChooseInstrumentDialogFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The creator reads this int and discards it, so both sides must keep handling exactly one
        // int.
        parcel.writeInt(1)
    }

    class InstrumentDialogCreator : Parcelable.Creator<ReportsChooseInstrumentDialog> {
        override fun createFromParcel(parcel: Parcel): ReportsChooseInstrumentDialog {
            parcel.readInt()
            // Each restore returns the shared instance rather than a new object.
            return instance
        }

        override fun newArray(size: Int): Array<ReportsChooseInstrumentDialog?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val instance = ReportsChooseInstrumentDialog()

        @JvmField
        val CREATOR: Parcelable.Creator<ReportsChooseInstrumentDialog> = InstrumentDialogCreator()
    }
}
