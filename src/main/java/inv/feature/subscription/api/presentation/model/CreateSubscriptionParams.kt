/*
 * Holds an instrument id, a currency, an optional main price and a minimum fraction digit count,
 * and writes them to an Android Parcel by hand. writeToParcel and ParamsCreator.createFromParcel
 * must handle the fields in the same order, so a change to one needs the same change to the other.
 * The Parcelable framework finds the reader through CREATOR.
 */
package inv.feature.subscription.api.presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.BigInteger

data class CreateSubscriptionParams(
    val instrumentId: String,
    val currency: String,
    val mainPrice: BigDecimal?,
    val minFractionDigits: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instrumentId)
        parcel.writeString(currency)
        // -1 marks a missing price; otherwise the unscaled bytes and the scale follow
        val price = mainPrice
        if (price == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(0)
            // A price is stored as its unscaled value and its scale; for example, 12.50 becomes
            // unscaled 1250 with scale 2.
            parcel.writeByteArray(price.unscaledValue().toByteArray())
            parcel.writeInt(price.scale())
        }
        parcel.writeInt(minFractionDigits)
    }

    class ParamsCreator : Parcelable.Creator<CreateSubscriptionParams> {
        override fun createFromParcel(parcel: Parcel): CreateSubscriptionParams =
            CreateSubscriptionParams(
                instrumentId = parcel.readString()!!,
                currency = parcel.readString()!!,
                mainPrice = if (parcel.readInt() == -1) {
                    null
                } else {
                    // The byte array is read before the scale because writeToParcel writes them in
                    // that order.
                    BigDecimal(BigInteger(parcel.createByteArray()!!), parcel.readInt())
                },
                minFractionDigits = parcel.readInt()
            )

        override fun newArray(size: Int): Array<CreateSubscriptionParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateSubscriptionParams> = ParamsCreator()
    }
}
