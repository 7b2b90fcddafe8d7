/*
 * Packs the five order-type lookup strings into an Android Parcel and restores them in the same
 * order.
 */
package inv.feature.tradeoperations.impl.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Параметры, по которым выбирается список возможных типов заявок
 */
data class OrderTypesParams(
    val direction: String,
    val exchange: String,
    val classCode: String,
    val ticker: String,
    val tradingSection: String
) : Parcelable {
    /**
     * The write order here must match the read order in createFromParcel, because values are read
     * back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(direction)
        parcel.writeString(exchange)
        parcel.writeString(classCode)
        parcel.writeString(ticker)
        parcel.writeString(tradingSection)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderTypesParams> {
        override fun createFromParcel(parcel: Parcel): OrderTypesParams {
            // Every field is non-null, so each readString is asserted with !!, and a null slot
            // throws NullPointerException.
            return OrderTypesParams(
                direction = parcel.readString()!!,
                exchange = parcel.readString()!!,
                classCode = parcel.readString()!!,
                ticker = parcel.readString()!!,
                tradingSection = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderTypesParams?> {
            return arrayOfNulls(size)
        }
    }
}
