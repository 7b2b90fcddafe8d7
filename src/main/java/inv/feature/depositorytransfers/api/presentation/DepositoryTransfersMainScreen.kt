/*
 * Declares the navigation screen for the transfers main fragment, named by its class path, as a
 * singleton that keeps its identity through parceling.
 */
package inv.feature.depositorytransfers.api.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

object Screens {

    object DepositoryTransfersMainScreen : FragmentScreen(
        "inv.feature.depositorytransfers.impl.presentation.main.TransfersMainFragment"
    ) {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositoryTransfersMainScreen> = DepositoryTransfersMainScreenCreator()

        class DepositoryTransfersMainScreenCreator : Parcelable.Creator<DepositoryTransfersMainScreen> {
            override fun createFromParcel(parcel: Parcel): DepositoryTransfersMainScreen {
                // Reads back the int written by writeToParcel and returns the same object, so
                // unparceling never creates a second instance.
                parcel.readInt()
                return DepositoryTransfersMainScreen
            }

            override fun newArray(size: Int): Array<DepositoryTransfersMainScreen?> {
                return arrayOfNulls(size)
            }
        }


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
}
