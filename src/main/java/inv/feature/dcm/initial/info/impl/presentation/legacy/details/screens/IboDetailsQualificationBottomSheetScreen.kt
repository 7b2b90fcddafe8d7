/*
 * Dialog screen that opens IboDetailsQualificationBottomSheetFragment for one instrument ISIN; it
 * extends FragmentDialog rather than FragmentScreen.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsQualificationBottomSheetFragment

public data class IboDetailsQualificationBottomSheetScreen(public val isin: String) :
    FragmentDialog(
        IboDetailsQualificationBottomSheetFragment::class
    ) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The ISIN is the whole parcel payload; it is never null because the property type is a
        // non-null String.
        dest.writeString(isin)
    }

    public companion object CREATOR :
        Parcelable.Creator<IboDetailsQualificationBottomSheetScreen> {
        override fun createFromParcel(parcel: Parcel): IboDetailsQualificationBottomSheetScreen {
            return IboDetailsQualificationBottomSheetScreen(
                isin = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<IboDetailsQualificationBottomSheetScreen?> {
            return arrayOfNulls(size)
        }
    }
}
