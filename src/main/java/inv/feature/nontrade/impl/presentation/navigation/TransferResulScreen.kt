/*
 * Navigates to TransferResultFragment with the outcome of a transfer and stores that outcome in a
 * Parcel as a single Serializable value. writeToParcel and createFromParcel each handle exactly
 * that one value, so adding a property means changing both, in the same order.
 */
package inv.feature.nontrade.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.nontrade.api.presentation.model.TransferOperationInfo
import inv.feature.nontrade.impl.presentation.fragment.transferresult.TransferResultFragment

data class TransferResulScreen(
    val operationInfo: TransferOperationInfo
) : FragmentScreen(
    TransferResultFragment::class
), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(operationInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<inv.feature.nontrade.impl.presentation.navigation.TransferResulScreen> =
            object : Parcelable.Creator<inv.feature.nontrade.impl.presentation.navigation.TransferResulScreen> {
                override fun createFromParcel(parcel: Parcel): inv.feature.nontrade.impl.presentation.navigation.TransferResulScreen {
                    // The cast to a non-null TransferOperationInfo throws if the parcel held null
                    // or an object of another class. writeToParcel always writes the non-null
                    // property, so a round trip through this class succeeds.
                    return inv.feature.nontrade.impl.presentation.navigation.TransferResulScreen(
                        operationInfo = parcel.readSerializable() as TransferOperationInfo,
                    )
                }

                override fun newArray(size: Int): Array<inv.feature.nontrade.impl.presentation.navigation.TransferResulScreen?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
