/*
 * Carries one account's identifiers, labels and Money2 balance between Android components through
 * a hand-written Parcelable. writeToParcel flattens the fields into six strings, and the CREATOR
 * companion rebuilds the object by reading them back in the same order, so the two lists must
 * change together.
 */
package inv.feature.dcm.initial.info.impl.domain.models

import android.os.Parcel
import android.os.Parcelable
import app.money2.Money2
import java.math.BigDecimal

data class IboAccountInfo(
    val accountId: String,
    val agreementName: String = "",
    val agreementNumber: String,
    val title: String = "",
    val balance: Money2
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(agreementName)
        parcel.writeString(agreementNumber)
        parcel.writeString(title)
        // The amount is written as its BigDecimal text, so the scale survives: 1234.50 is written
        // as "1234.50" and read back with scale 2.
        parcel.writeString(balance.value.toString())
        parcel.writeString(balance.currency.currencyCode)
    }

    companion object CREATOR : Parcelable.Creator<IboAccountInfo> {
        override fun createFromParcel(parcel: Parcel): IboAccountInfo {
            val accountId = parcel.readString()!!
            val agreementName = parcel.readString()!!
            val agreementNumber = parcel.readString()!!
            val title = parcel.readString()!!
            val balance = Money2(BigDecimal(requireNotNull(parcel.readString())), requireNotNull(parcel.readString()))
            return IboAccountInfo(accountId, agreementName, agreementNumber, title, balance)
        }

        override fun newArray(size: Int): Array<IboAccountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
