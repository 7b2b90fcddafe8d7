/*
 * Describes the dialog that opens IboOrderBottomSheetFragment and carries its IboOrderDetails
 * through a Parcel. The single field is written as a nested Parcelable, and CREATOR reads it back
 * with this class's class loader, so both sides must change together.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.order.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.fragments.IboOrderBottomSheetFragment

data class IboOrderBottomSheetScreen(
    val details: IboOrderDetails
) : FragmentDialog(IboOrderBottomSheetFragment::class) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(details, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IboOrderBottomSheetScreen> {
        override fun createFromParcel(parcel: Parcel): IboOrderBottomSheetScreen {
            // !! throws if the parcel holds null. writeToParcel never writes null, because details
            // is non-null.
            return IboOrderBottomSheetScreen(parcel.readParcelable<IboOrderDetails>(IboOrderBottomSheetScreen::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<IboOrderBottomSheetScreen?> {
            return arrayOfNulls(size)
        }
    }

}
