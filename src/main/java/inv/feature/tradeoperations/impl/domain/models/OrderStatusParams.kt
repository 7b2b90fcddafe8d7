/*
 * Carries the identifiers of one order as a Parcelable so it can pass through an Android Parcel. A
 * Parcel has no field names, so writeToParcel and createFromParcel must handle the ten fields in
 * the same order and with the same types. Adding a field means adding it at the same position in
 * both.
 */
package inv.feature.tradeoperations.impl.domain.models

import android.os.Parcel
import android.os.Parcelable
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType

data class OrderStatusParams(
    val orderId: Int,
    val orderOwnerId: String,
    val tradingAccountId: String,
    val ticker: String?,
    val classCode: String?,
    val lots: Long,
    val orderDirection: OrderDirection,
    val instrumentType: String?,
    val instrumentTicker: String?,
    val orderType: OrderType
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderId)
        parcel.writeString(orderOwnerId)
        parcel.writeString(tradingAccountId)
        parcel.writeString(ticker)
        parcel.writeString(classCode)
        parcel.writeLong(lots)
        // Enums go in by constant name, so renaming a constant of OrderDirection or OrderType
        // makes valueOf throw IllegalArgumentException when a parcel written under the old name is
        // read.
        parcel.writeString(orderDirection.name)
        parcel.writeString(instrumentType)
        parcel.writeString(instrumentTicker)
        parcel.writeString(orderType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderStatusParams> {
        override fun createFromParcel(parcel: Parcel): OrderStatusParams {
            // The required strings are asserted with !!, so a parcel holding null in those slots
            // throws NullPointerException here. Only ticker, classCode, instrumentType and
            // instrumentTicker may come back null.
            return OrderStatusParams(
                orderId = parcel.readInt(),
                orderOwnerId = parcel.readString()!!,
                tradingAccountId = parcel.readString()!!,
                ticker = parcel.readString(),
                classCode = parcel.readString(),
                lots = parcel.readLong(),
                orderDirection = OrderDirection.valueOf(parcel.readString()!!),
                instrumentType = parcel.readString(),
                instrumentTicker = parcel.readString(),
                orderType = OrderType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<OrderStatusParams?> {
            return arrayOfNulls(size)
        }
    }
}
