/*
 * Describes a dialog destination that shows IpoDetailTestingBottomSheetFragment with an int
 * surveyCode. The code is the only value kept in its Parcel.
 */
package inv.feature.ipo.info.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailTestingBottomSheetFragment

data class IpoDetailTestingDialog(
    val surveyCode: Int,
) : FragmentDialog(IpoDetailTestingBottomSheetFragment::class) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(surveyCode)
    }

    companion object CREATOR : Parcelable.Creator<IpoDetailTestingDialog> {
        override fun createFromParcel(parcel: Parcel): IpoDetailTestingDialog {
            // Reads surveyCode with readInt, which cannot return null. Because of that, this path
            // has no null check to fail.
            return IpoDetailTestingDialog(parcel.readInt())
        }

        override fun newArray(size: Int): Array<IpoDetailTestingDialog?> = arrayOfNulls(size)
    }
}
