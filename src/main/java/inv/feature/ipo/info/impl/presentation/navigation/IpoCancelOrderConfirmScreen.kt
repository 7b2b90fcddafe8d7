/*
 * Describes a dialog destination that shows IpoCancelOrderConfirmFragment for one order. It
 * carries the order id, the signature time and a signature that may be null. All three go through
 * a Parcel, and the reads must follow the same order as the writes.
 */
package inv.feature.ipo.info.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderConfirmFragment

data class IpoCancelOrderConfirmScreen(
    val orderId: String,
    val simpleSignatureTime: String,
    val simpleSignature: String?,
) : FragmentDialog(IpoCancelOrderConfirmFragment::class) {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keeps the field order shared with createFromParcel. simpleSignature may be written as null
     * here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(simpleSignatureTime)
        parcel.writeString(simpleSignature)
    }

    companion object CREATOR : Parcelable.Creator<IpoCancelOrderConfirmScreen> {
        /**
         * Only the third value is read without !!, so a null signature survives the round trip. A
         * null id or time throws instead.
         */
        override fun createFromParcel(parcel: Parcel): IpoCancelOrderConfirmScreen {
            return IpoCancelOrderConfirmScreen(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IpoCancelOrderConfirmScreen?> {
            return arrayOfNulls(size)
        }
    }
}
