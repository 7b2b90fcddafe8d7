/*
 * Dialog destination that shows MarketPickerDialog with a MarketPickerInfo. writeToParcel stores
 * that value by Java serialization, and createFromParcel casts it back.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.briritia.api.presentation.model.MarketPickerInfo
import inv.feature.briritia.impl.presentation.dialog.marketpicker.MarketPickerDialog

data class MarketPickerDialogScreen(val marketPickerInfo: MarketPickerInfo) : FragmentDialog(
    MarketPickerDialog::class
), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(marketPickerInfo)
    }

    companion object CREATOR : Parcelable.Creator<MarketPickerDialogScreen> {
        /**
         * The cast is needed because readSerializable returns only Serializable; a null or a
         * different type at this position makes the cast fail, so the screen is never built
         * without its info.
         */
        override fun createFromParcel(parcel: Parcel) =
            MarketPickerDialogScreen(parcel.readSerializable() as MarketPickerInfo)

        override fun newArray(size: Int): Array<MarketPickerDialogScreen?> = arrayOfNulls(size)
    }

}
