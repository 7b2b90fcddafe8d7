/*
 * Carries the order details for ConfirmOrderDialog, which is opened through FragmentDialog rather
 * than FragmentScreen, and round-trips them through an Android Parcel. The writer and CREATOR's
 * reader follow the same sixteen-field sequence. It runs three nullable strings, two Longs, six
 * required strings, four BigDecimals through Java serialization, and then one more required
 * string.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import java.math.BigDecimal
import ru.melrano.sberinvestor.market.view.trade.ConfirmOrderDialog

/**
 * Only instrumentId, classcode, ticker and commission may be null; cost is kept as text, while
 * amount, nkd and maxAmount are BigDecimal.
 */
data class ConfirmOrderDialogScreen(
        val instrumentId: String?,
        val classcode: String?,
        val ticker: String?,
        val lots: Long,
        val instrumentCount: Long,
        val orderType: String,
        val transactionType: String,
        val cost: String,
        val currency: String,
        val url: String,
        val agreementNumber: String,
        val amount: BigDecimal,
        val commission: BigDecimal?,
        val nkd: BigDecimal,
        val maxAmount: BigDecimal,
        val instrumentTypeName: String
) : FragmentDialog(ConfirmOrderDialog::class) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmOrderDialogScreen> = object : Parcelable.Creator<ConfirmOrderDialogScreen> {
            override fun createFromParcel(source: Parcel): ConfirmOrderDialogScreen {
                // The seven !! calls and the three non-null BigDecimal casts throw if the parcel
                // holds null in those slots; only commission is cast to BigDecimal?.
                return ConfirmOrderDialogScreen(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readLong(),
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readSerializable() as BigDecimal,
                        source.readSerializable() as BigDecimal?,
                        source.readSerializable() as BigDecimal,
                        source.readSerializable() as BigDecimal,
                        source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ConfirmOrderDialogScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instrumentId)
        dest.writeString(classcode)
        dest.writeString(ticker)
        // lots and instrumentCount are written as two separate Longs, and neither is derived from
        // the other here.
        dest.writeLong(lots)
        dest.writeLong(instrumentCount)
        dest.writeString(orderType)
        dest.writeString(transactionType)
        dest.writeString(cost)
        dest.writeString(currency)
        dest.writeString(url)
        dest.writeString(agreementNumber)
        dest.writeSerializable(amount)
        // writeSerializable stores a null commission as a null marker, which readSerializable
        // returns as null for the nullable cast.
        dest.writeSerializable(commission)
        dest.writeSerializable(nkd)
        dest.writeSerializable(maxAmount)
        dest.writeString(instrumentTypeName)
    }

}
