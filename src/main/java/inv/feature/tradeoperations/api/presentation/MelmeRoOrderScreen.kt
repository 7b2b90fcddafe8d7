package inv.feature.tradeoperations.api.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType
import java.math.BigDecimal

class MelmeRoOrderScreen(
    val instrumentId: String?,
    val classcode: String?,
    val ticker: String?,
    val tradeItem: String,
    val direction: OrderDirection,
    val orderType: OrderType,
    val limitPrice: BigDecimal?,
    val bonUnitSelectorPercent: Boolean?,
    val useCachedValues: Boolean,
) : FragmentScreen(
    "inv.feature.tradeoperations.impl.presentation.screens.OrderFragment"
) {
    companion object CREATOR : Parcelable.Creator<MelmeRoOrderScreen> {

        override fun createFromParcel(parcel: Parcel) = MelmeRoOrderScreen(
            instrumentId = parcel.readString(),
            classcode = parcel.readString(),
            ticker = parcel.readString(),
            tradeItem = parcel.readString()!!,
            direction = OrderDirection.valueOf(parcel.readString()!!),
            orderType = OrderType.valueOf(parcel.readString()!!),
            limitPrice = parcel.readSerializable() as BigDecimal?,
            // a zero flag marks a missing value, otherwise the value follows
            bonUnitSelectorPercent = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            useCachedValues = parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<MelmeRoOrderScreen>(size)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelmeRoOrderScreen) return false

        if (instrumentId != other.instrumentId) return false
        if (classcode != other.classcode) return false
        if (ticker != other.ticker) return false
        if (tradeItem != other.tradeItem) return false
        if (direction != other.direction) return false
        if (orderType != other.orderType) return false
        if (limitPrice != other.limitPrice) return false
        if (bonUnitSelectorPercent != other.bonUnitSelectorPercent) return false
        if (useCachedValues != other.useCachedValues) return false

        return true
    }

    override fun hashCode(): Int {
        var result = instrumentId?.hashCode() ?: 0
        result = 31 * result + (classcode?.hashCode() ?: 0)
        result = 31 * result + (ticker?.hashCode() ?: 0)
        result = 31 * result + tradeItem.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + orderType.hashCode()
        result = 31 * result + (limitPrice?.hashCode() ?: 0)
        result = 31 * result + (bonUnitSelectorPercent?.hashCode() ?: 0)
        result = 31 * result + if (useCachedValues) 1 else 0
        return result
    }

    override fun toString(): String {
        return "MelmeRoOrderScreen(instrumentId=$instrumentId, classcode=$classcode, ticker=$ticker, tradeItem=$tradeItem, direction=$direction, orderType=$orderType, limitPrice=$limitPrice, bonUnitSelectorPercent=$bonUnitSelectorPercent, useCachedValues=$useCachedValues)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instrumentId)
        parcel.writeString(classcode)
        parcel.writeString(ticker)
        parcel.writeString(tradeItem)
        parcel.writeString(direction.name)
        parcel.writeString(orderType.name)
        parcel.writeSerializable(limitPrice)
        parcel.writeInt(
            when (bonUnitSelectorPercent) {
                null -> 0
                else -> {
                    parcel.writeInt(1)
                    if (bonUnitSelectorPercent) 1 else 0
                }
            },
        )
        parcel.writeInt(if (useCachedValues) 1 else 0)
    }
}
