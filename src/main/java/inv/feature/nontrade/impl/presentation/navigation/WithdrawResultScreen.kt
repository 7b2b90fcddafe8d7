/*
 * Navigates to WithdrawResultFragment with the outcome of a withdrawal, carried through a Parcel
 * as one Serializable WithdrawOperationInfo.
 */
package inv.feature.nontrade.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.nontrade.api.presentation.model.WithdrawOperationInfo
import inv.feature.nontrade.impl.presentation.fragment.withdrawresult.WithdrawResultFragment

data class WithdrawResultScreen(
    val operationInfo: WithdrawOperationInfo
) : FragmentScreen(
    WithdrawResultFragment::class
), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Serializing writes a copy of the info, so a restored screen holds a separate object
        // rather than the original.
        parcel.writeSerializable(operationInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawResultScreen> =
            object : Parcelable.Creator<WithdrawResultScreen> {
                override fun createFromParcel(parcel: Parcel): WithdrawResultScreen {
                    // The cast throws if the restored value is null or not a
                    // WithdrawOperationInfo, so the parcel must come from this class's
                    // writeToParcel.
                    return WithdrawResultScreen(
                        operationInfo = parcel.readSerializable() as WithdrawOperationInfo,
                    )
                }

                override fun newArray(size: Int): Array<WithdrawResultScreen?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
