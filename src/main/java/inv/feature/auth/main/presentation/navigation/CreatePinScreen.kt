/*
 * Navigation target for the CreatePinFragment class named by string, carrying one isUpdate flag.
 * The flag is parceled as the int 1 or 0, and createFromParcel treats any nonzero int as true, so
 * 1 reads back as isUpdate = true.
 */
package inv.feature.auth.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class CreatePinScreen(
    val isUpdate: Boolean = false
) : FragmentScreen("inv.feature.auth.main.presentation.fragment.CreatePinFragment"), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isUpdate) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CreatePinScreen> {
        override fun createFromParcel(parcel: Parcel) = CreatePinScreen(parcel.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<CreatePinScreen>(size)
    }
}
