/*
 * Carries a stock's name, class code, logo URL and price-change texts, all as strings. It is
 * written to an Android Parcel by hand and read back through CREATOR.
 */
package inv.feature.infoservice.research.api.domain.model

import android.os.Parcel
import android.os.Parcelable

data class StockMarketIndicators(
    val name: String,
    val classCode: String,
    val logoUrl: String?,
    val currentPrice: String,
    val currentPriceChange: String?,
    val monthPriceChange: String?,
    val yearPriceChange: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, because Parcel strings are
     * positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.classCode)
        parcel.writeString(this.logoUrl)
        parcel.writeString(this.currentPrice)
        parcel.writeString(this.currentPriceChange)
        parcel.writeString(this.monthPriceChange)
        parcel.writeString(this.yearPriceChange)
    }

    class ParcelCreator : Parcelable.Creator<StockMarketIndicators> {
        /**
         * A null read for a non-null field becomes "". For example, a null name is rebuilt as name
         * = "".
         */
        override fun createFromParcel(parcel: Parcel): StockMarketIndicators {
            return StockMarketIndicators(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StockMarketIndicators?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockMarketIndicators> = ParcelCreator()
    }
}
