/*
 * Flattens one instrument row into an Android Parcel and rebuilds it, writing each field in a
 * fixed order that createFromParcel must read back in the same order. Enums travel as their name
 * strings, and the nested value state goes through its own Parcelable implementation.
 */
package inv.feature.infoservice.sollevel.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable
import inv.design.components.icons.BadgeType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData
import inv.network.entity.currency.CurrencyType

data class CategoryInstrumentViewState(
    val isin: String,
    val name: String,
    val logoUrl: String?,
    val ticker: String,
    val classCode: String,
    val currencyType: CurrencyType,
    val instrumentValue: InstrumentValueViewState,
    val valueType: SolleVelMarketData.Type,
    val badgeType: BadgeType,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CategoryInstrumentViewState> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; a missing or unknown enum
         * name makes valueOf throw IllegalArgumentException, and a null nested value fails the !!
         * check.
         */
        override fun createFromParcel(parcel: Parcel): CategoryInstrumentViewState {
            return CategoryInstrumentViewState(
                parcel.readString().orEmpty(), // isin
                parcel.readString().orEmpty(), // name
                parcel.readString(), // logoUrl
                parcel.readString().orEmpty(), // ticker
                parcel.readString().orEmpty(), // classCode
                CurrencyType.valueOf(parcel.readString().orEmpty()), // currencyType
                parcel.readParcelable(
                    CategoryInstrumentViewState::class.java.classLoader
                )!!, // value

                SolleVelMarketData.Type.valueOf(parcel.readString().orEmpty()), // valueType
                BadgeType.valueOf(parcel.readString().orEmpty()), // badgeType
            )
        }

        override fun newArray(size: Int): Array<CategoryInstrumentViewState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(isin)
        dest.writeString(name)
        // logoUrl is the only nullable string here; it is read back without orEmpty, so null
        // survives the round trip.
        dest.writeString(logoUrl)
        dest.writeString(ticker)
        dest.writeString(classCode)
        dest.writeString(currencyType.name)
        dest.writeParcelable(instrumentValue, flags)
        dest.writeString(valueType.name)
        dest.writeString(badgeType.name)
    }
}
