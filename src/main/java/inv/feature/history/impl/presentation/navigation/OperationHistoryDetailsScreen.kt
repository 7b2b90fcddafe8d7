/*
 * Describes navigation to OperationHistoryDetailsFragment for a single operation, given by its id.
 * That id is the only value stored in the Parcel.
 */
package inv.feature.history.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.feature.history.impl.presentation.view.OperationHistoryDetailsFragment

data class OperationHistoryDetailsScreen(
    val operationId: String
) : FragmentScreen(OperationHistoryDetailsFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.operationId)
    }



    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<OperationHistoryDetailsScreen> {

            override fun createFromParcel(parcel: Parcel): OperationHistoryDetailsScreen {
                return OperationHistoryDetailsScreen(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OperationHistoryDetailsScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

}
