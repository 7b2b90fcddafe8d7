/*
 * Screen destination that opens NewOperationFragment with a required operation type and optional
 * source, currency and agreement number. The four values are written to the Parcel as strings and
 * read back in the same order, because parcels are positional.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.briritia.impl.presentation.fragment.newoperation.NewOperationFragment

data class NewOperationScreen(
    val operationType: String,
    val from: String?,
    val currency: String?,
    val agreementNumber: String?
) : FragmentScreen(NewOperationFragment::class), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * operationType goes first, and it is the one value that createFromParcel requires to be
     * non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operationType)
        parcel.writeString(from)
        parcel.writeString(currency)
        parcel.writeString(agreementNumber)
    }


    companion object CREATOR : Parcelable.Creator<NewOperationScreen> {
        override fun createFromParcel(parcel: Parcel): NewOperationScreen {
            return NewOperationScreen(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewOperationScreen?> {
            return arrayOfNulls(size)
        }
    }
}
