package inv.feature.instrument.dom.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.core.domain.model.SettlementType
import java.math.BigDecimal

data class DomScreen(
    val ticker: String,
    val classCode: String,
    val instrumentExchange: String,
    val instrumentCurrency: String,
    val instrumentTypeFamily: InstrumentTypeFamily,
    val instrumentSettlementType: SettlementType,
    val isTradingAvailable: Boolean,
    val isSellAvailable: Boolean,
    val bondFaceValue: BigDecimal?,
    val minStep: BigDecimal,
) : FragmentScreen("inv.feature.instrument.dom.presentation.InstrumentDetailDomFragment")
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomScreen> = object : Parcelable.Creator<DomScreen> {
            override fun createFromParcel(parcel: Parcel): DomScreen = DomScreen(
                ticker = parcel.readString()!!,
                classCode = parcel.readString()!!,
                instrumentExchange = parcel.readString()!!,
                instrumentCurrency = parcel.readString()!!,
                instrumentTypeFamily =
                    InstrumentTypeFamily.valueOf(parcel.readString()!!),
                instrumentSettlementType =
                    SettlementType.valueOf(parcel.readString()!!),
                isTradingAvailable = parcel.readInt() != 0,
                isSellAvailable = parcel.readInt() != 0,
                bondFaceValue = parcel.readSerializable() as BigDecimal?,
                minStep = parcel.readSerializable() as BigDecimal,
            )
            override fun newArray(size: Int): Array<DomScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ticker)
        dest.writeString(classCode)
        dest.writeString(instrumentExchange)
        dest.writeString(instrumentCurrency)
        dest.writeString(instrumentTypeFamily.name)
        dest.writeString(instrumentSettlementType.name)
        dest.writeInt(if (isTradingAvailable) 1 else 0)
        dest.writeInt(if (isSellAvailable) 1 else 0)
        dest.writeSerializable(bondFaceValue)
        dest.writeSerializable(minStep)
    }
}
