/*
 * Navigation target for the instrument overview page, written to the parcel as a flat sequence of
 * values: texts and ids as strings, the enums by name, the currency by its code, the availability
 * flag as an int and the bond nominal as a Serializable. createFromParcel reads that sequence back
 * in the same order, rebuilding InstrumentId and InstrumentTypeInfo from their parts.
 */
package inv.feature.instrument.overview.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import app.instrument.InstrumentTypeInfo
import instrument.InstrumentId
import instrumentcore.InstrumentSubType
import inv.convey.screen.FragmentScreen
import inv.library.config.api.domain.model.OperationType
import inv.network.apollo.type.InstrumentMainType
import inv.network.entity.enums.InstrumentType
import inv.util.instruments.MarketType
import java.math.BigDecimal
import java.util.Currency

/**
 * The overview page of the instrument screen, with what the pager knows of the instrument.
 */
data class InstrumentDetailOverviewScreen(
    val instrumentId: String,
    val instrumentName: String,
    val instrumentTypedId: InstrumentId,
    val instrumentType: InstrumentTypeInfo,
    val operationType: OperationType,
    val isInstrumentAvailable: Boolean,
    val instrumentMarketType: MarketType,
    val instrumentCurrency: Currency,
    val instrumentPriceScale: Int,
    val instrumentBondNominal: BigDecimal,
    val instrumentExchange: String,
    val instrumentIsin: String,
) : FragmentScreen("inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment") {

    /** Fields are written in the order createFromParcel reads them; enums by name. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instrumentId)
        parcel.writeString(instrumentName)
        parcel.writeString(instrumentTypedId.ticker)
        parcel.writeString(instrumentTypedId.classCode)
        // The type, main type and sub type are written in the order the reader passes them to
        // InstrumentTypeInfo; swapping two of them would feed one enum's name to another's
        // valueOf.
        parcel.writeString(instrumentType.type.name)
        parcel.writeString(instrumentType.mainType.name)
        parcel.writeString(instrumentType.subType.name)
        parcel.writeString(operationType.name)
        // Stored as 1 or 0; the reader takes any nonzero int as true.
        parcel.writeInt(if (isInstrumentAvailable) 1 else 0)
        parcel.writeString(instrumentMarketType.name)
        // Only the ISO code travels, for example "RUB"; Currency.getInstance restores the shared
        // instance and throws for a code it does not know.
        parcel.writeString(instrumentCurrency.currencyCode)
        parcel.writeInt(instrumentPriceScale)
        // BigDecimal is Serializable and keeps its scale, so a nominal of 1000.00 comes back with
        // scale 2, not as 1000.
        parcel.writeSerializable(instrumentBondNominal)
        parcel.writeString(instrumentExchange)
        parcel.writeString(instrumentIsin)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstrumentDetailOverviewScreen> {
        /**
         * Named arguments are still evaluated in the order they appear here, and each one consumes
         * the next value from the parcel, so reordering these lines reorders the reads.
         */
        override fun createFromParcel(parcel: Parcel): InstrumentDetailOverviewScreen =
            InstrumentDetailOverviewScreen(
                instrumentId = parcel.readString()!!,
                instrumentName = parcel.readString()!!,
                instrumentTypedId = InstrumentId(parcel.readString()!!, parcel.readString()!!),
                instrumentType = InstrumentTypeInfo(
                    InstrumentType.valueOf(parcel.readString()!!),
                    InstrumentMainType.valueOf(parcel.readString()!!),
                    InstrumentSubType.valueOf(parcel.readString()!!),
                ),
                operationType = OperationType.valueOf(parcel.readString()!!),
                isInstrumentAvailable = parcel.readInt() != 0,
                instrumentMarketType = MarketType.valueOf(parcel.readString()!!),
                instrumentCurrency = Currency.getInstance(parcel.readString()!!),
                instrumentPriceScale = parcel.readInt(),
                instrumentBondNominal = parcel.readSerializable() as BigDecimal,
                instrumentExchange = parcel.readString()!!,
                instrumentIsin = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<InstrumentDetailOverviewScreen?> = arrayOfNulls(size)
    }
}
