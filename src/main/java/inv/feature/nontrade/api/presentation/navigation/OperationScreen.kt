/*
 * Navigation key for the operation fragment, holding a required operation type and an optional
 * agreement number that travel through a Parcel in that order.
 */
package inv.feature.nontrade.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class OperationScreen(
    val operationType: String,
    val agreementNumber: String?
) : FragmentScreen(FRAGMENT_PATH) {
    companion object {
        private const val FRAGMENT_PATH =
            "inv.feature.nontrade.impl.presentation.fragment.operation.OperationFragment"
        @JvmField
        val CREATOR: Parcelable.Creator<OperationScreen> =
            object : Parcelable.Creator<OperationScreen> {
                // The !! on the first read holds because writeToParcel writes the non-null
                // operationType first; swapping the two writes would break it.
                override fun createFromParcel(source: Parcel): OperationScreen = OperationScreen(source.readString()!!, source.readString())
                override fun newArray(size: Int): Array<OperationScreen?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(operationType)
        dest.writeString(agreementNumber)
    }
}
