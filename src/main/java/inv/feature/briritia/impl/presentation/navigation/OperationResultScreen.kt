/*
 * Screen destination that opens OperationResultFragment for an OperationResultInfo, which it keeps
 * in a Parcel by Java serialization.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.briritia.api.presentation.model.OperationResultInfo
import inv.feature.briritia.impl.presentation.fragment.operationresult.OperationResultFragment

data class OperationResultScreen(val operationInfo: OperationResultInfo) :
    FragmentScreen(OperationResultFragment::class), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(operationInfo)
    }

    companion object CREATOR : Parcelable.Creator<OperationResultScreen> {
        /**
         * The cast restores the concrete type from readSerializable, and a value of any other type
         * at this position makes the cast fail instead of building the screen.
         */
        override fun createFromParcel(parcel: Parcel) =
            OperationResultScreen(parcel.readSerializable() as OperationResultInfo)

        override fun newArray(size: Int): Array<OperationResultScreen?> = arrayOfNulls(size)
    }

}
