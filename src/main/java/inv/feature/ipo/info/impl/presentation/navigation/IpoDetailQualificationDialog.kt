/*
 * Describes a dialog destination with no fields that shows
 * IpoDetailQualificationBottomSheetFragment. Its Parcel form holds a single fixed int.
 */
package inv.feature.ipo.info.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailQualificationBottomSheetFragment

class IpoDetailQualificationDialog : FragmentDialog(IpoDetailQualificationBottomSheetFragment::class) {
    override fun describeContents(): Int = 0
    /**
     * Writes the constant 1 even though the dialog stores no data. createFromParcel reads that int
     * and discards it, which keeps reads and writes paired.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<IpoDetailQualificationDialog> {
        override fun createFromParcel(parcel: Parcel): IpoDetailQualificationDialog {
            parcel.readInt()
            return IpoDetailQualificationDialog()
        }

        override fun newArray(size: Int): Array<IpoDetailQualificationDialog?> = arrayOfNulls(size)
    }
}
