/*
 * Describes a full-screen destination for IboCancelOrderFragment that carries only the order id
 * and implements Parcelable by hand so it survives being saved and restored.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderFragment

internal class IboCancelOrderFragmentScreen(val orderId: String) :
    FragmentScreen(
        fragmentClass = IboCancelOrderFragment::class
    ), Parcelable {

    override fun describeContents() = 0
    /**
     * Writes the one string that createFromParcel reads back; a new field must be written and read
     * in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(orderId)

    private class FragmentScreenCreator : Parcelable.Creator<IboCancelOrderFragmentScreen> {
        override fun createFromParcel(parcel: Parcel) = IboCancelOrderFragmentScreen(
            orderId = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<IboCancelOrderFragmentScreen?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IboCancelOrderFragmentScreen> = FragmentScreenCreator()
    }
}
