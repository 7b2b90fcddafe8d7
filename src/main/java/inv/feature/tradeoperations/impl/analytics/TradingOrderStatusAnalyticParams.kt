package inv.feature.tradeoperations.impl.analytics

import android.os.Parcel
import android.os.Parcelable
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType

internal data class TradingOrderStatusAnalyticParams(
    @JvmField
    val orderDirection: OrderDirection,
    @JvmField
    val instrumentType: String?,
    @JvmField
    val instrumentTicker: String?,
    @JvmField
    val instrumentClassCode: String?,
    @JvmField
    val orderType: OrderType,
    @JvmField
    val status: String?,
    @JvmField
    val lots: Long,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TradingOrderStatusAnalyticParams> {
        override fun createFromParcel(parcel: Parcel) = TradingOrderStatusAnalyticParams(
            orderDirection = OrderDirection.valueOf(parcel.readString()!!),
            instrumentType = parcel.readString(),
            instrumentTicker = parcel.readString(),
            instrumentClassCode = parcel.readString(),
            orderType = OrderType.valueOf(parcel.readString()!!),
            status = parcel.readString(),
            lots = parcel.readLong(),
        )

        override fun newArray(size: Int) = arrayOfNulls<TradingOrderStatusAnalyticParams>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderDirection.name)
        parcel.writeString(instrumentType)
        parcel.writeString(instrumentTicker)
        parcel.writeString(instrumentClassCode)
        parcel.writeString(orderType.name)
        parcel.writeString(status)
        parcel.writeLong(lots)
    }
}
