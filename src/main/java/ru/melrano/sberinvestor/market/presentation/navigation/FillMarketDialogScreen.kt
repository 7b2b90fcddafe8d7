/*
 * Describes the FillMarketDialog target with six required strings: agreement numbers, market code,
 * currency and replenish URI. They are written and read as plain strings in the constructor's
 * order.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentDialog

import ru.melrano.sberinvestor.market.view.trade.FillMarketDialog

data class FillMarketDialogScreen(
    val agreementNumber: String,
    val fromCurrencyAgreementNumber: String,
    val toOtcAgreementNumber: String,
    val marketCode: String,
    val currency: String,
    val replenishUri: String
) : FragmentDialog(FillMarketDialog::class) {

    /**
     * All six fields are non-null, so no presence flags are written and each slot is a bare
     * string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(agreementNumber)
            writeString(fromCurrencyAgreementNumber)
            writeString(toOtcAgreementNumber)
            writeString(marketCode)
            writeString(currency)
            writeString(replenishUri)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FillMarketDialogScreen> =
            object : Parcelable.Creator<FillMarketDialogScreen> {
                // Reads are positional, so swapping two writes above would silently swap values of
                // the same type here instead of failing. Each cast throws if the parcel holds null
                // at that slot.
                override fun createFromParcel(parcel: Parcel): FillMarketDialogScreen =
                    FillMarketDialogScreen(
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String
                    )

                override fun newArray(size: Int): Array<FillMarketDialogScreen?> = arrayOfNulls(size)
            }
    }
}
