/*
 * Describes navigation to the root history fragment with a destination label, an optional
 * operation id, an optional Agreement and a tab index. All four are written into a Parcel in one
 * fixed order.
 */
package inv.feature.history.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.network.entity.agreement.Agreement

data class RootHistoryScreen(
    val destination: String = "DEFAULT",
    val operationId: String? = null,
    val agreement: Agreement? = null,
    val numberTab: Int = 0
) : FragmentScreen("inv.feature.history.impl.presentation.view.RootHistoryFragment") {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.destination)
        parcel.writeString(this.operationId)
        parcel.writeSerializable(this.agreement)
        parcel.writeInt(this.numberTab)
    }



    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<RootHistoryScreen> {

            override fun createFromParcel(parcel: Parcel): RootHistoryScreen {
                return RootHistoryScreen(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as Agreement?,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RootHistoryScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

}
