/*
 * Navigation screen carrying an orderId, which it hands to FragmentScreen together with a proxy
 * fragment class name string; Parcel round trips carry only that id.
 */
package inv.feature.dcm.initial.info.api.presentation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class IboOrderDetailsScreen(
    val orderId: String,
) : FragmentScreen(
    "inv.feature.dcm.initial.info.impl.presentation.navigation.IboCancelOrderProxyNavigationFragment"
) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(orderId)
    }


    companion object CREATOR : Parcelable.Creator<IboOrderDetailsScreen> {
        override fun createFromParcel(parcel: Parcel?): IboOrderDetailsScreen {
            // Restores orderId from the single string that writeToParcel stored; a null parcel or
            // a null string ends in a NullPointerException from the !!.
            return IboOrderDetailsScreen(parcel?.readString()!!)
        }

        override fun newArray(size: Int): Array<IboOrderDetailsScreen?> = arrayOfNulls(size)
    }

}
