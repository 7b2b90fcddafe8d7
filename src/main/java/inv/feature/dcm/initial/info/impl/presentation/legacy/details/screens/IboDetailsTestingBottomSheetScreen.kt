/*
 * Dialog screen for IboDetailsTestingBottomSheetFragment, which reads it back from its arguments
 * and uses the ISIN for the start-testing action and analytics.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsTestingBottomSheetFragment

public data class IboDetailsTestingBottomSheetScreen(
    public val surveyCode: String,
    public val isin: String
) :
    FragmentDialog(
        IboDetailsTestingBottomSheetFragment::class
    ) {

    override fun describeContents(): Int = 0

    /**
     * surveyCode is written before isin; changing the order on only one side would silently swap
     * the two values, since both are plain strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(surveyCode)
        dest.writeString(isin)
    }

    public companion object CREATOR : Parcelable.Creator<IboDetailsTestingBottomSheetScreen> {
        override fun createFromParcel(parcel: Parcel): IboDetailsTestingBottomSheetScreen {
            // Reads in the written order: surveyCode first, then isin.
            return IboDetailsTestingBottomSheetScreen(
                surveyCode = parcel.readString()!!,
                isin = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<IboDetailsTestingBottomSheetScreen?> {
            return arrayOfNulls(size)
        }
    }
}
