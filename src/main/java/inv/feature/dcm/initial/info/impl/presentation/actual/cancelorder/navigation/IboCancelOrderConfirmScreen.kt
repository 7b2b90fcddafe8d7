/*
 * Describes a dialog destination that opens IboCancelOrderConfirmFragment and carries five order
 * strings, parcelled by hand so navigation can save and restore it; writeToParcel and
 * ConfirmScreenCreator must keep the same field order.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderConfirmFragment

internal class IboCancelOrderConfirmScreen(
    val orderId: String,
    val simpleSignatureTime: String,
    val isin: String,
    val clientAccount: String,
    val simpleSignature: String
) : FragmentDialog(
    IboCancelOrderConfirmFragment::class
), Parcelable {

    override fun describeContents() = 0
    /**
     * Fields go in a fixed order that createFromParcel reads back one by one, so reordering only
     * one side silently swaps values between properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(orderId)
        writeString(simpleSignatureTime)
        writeString(isin)
        writeString(clientAccount)
        writeString(simpleSignature)
    }

    private class ConfirmScreenCreator : Parcelable.Creator<IboCancelOrderConfirmScreen> {
        /**
         * Each readString()!! throws NullPointerException if that slot held null or is missing.
         */
        override fun createFromParcel(parcel: Parcel) = IboCancelOrderConfirmScreen(
            orderId = parcel.readString()!!,
            simpleSignatureTime = parcel.readString()!!,
            isin = parcel.readString()!!,
            clientAccount = parcel.readString()!!,
            simpleSignature = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<IboCancelOrderConfirmScreen?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IboCancelOrderConfirmScreen> = ConfirmScreenCreator()
    }
}
