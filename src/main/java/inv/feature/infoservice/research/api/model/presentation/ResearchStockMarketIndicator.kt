package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * A market indicator shown in a daily review: its name, logo, formatted price and its changes
 * over the day, the month and the year.
 */
class ResearchStockMarketIndicator(
    @JvmField val name: String,
    @JvmField val logoUrl: String,
    @JvmField val currentPrice: String,
    @JvmField val currentPriceChange: PriceChange?,
    @JvmField val monthPriceChange: PriceChange?,
    @JvmField val yearPriceChange: PriceChange?,
) : Parcelable {

    /**
     * A change without its sign, which goes in [direction].
     */
    class PriceChange(
        @JvmField val value: CharSequence,
        @JvmField val direction: Direction,
    ) {
        enum class Direction {
            UP,
            DOWN,
            UNCHANGED,
        }

        override fun equals(other: Any?): Boolean =
            other is PriceChange && value.toString() == other.value.toString() && direction == other.direction

        override fun hashCode(): Int = value.toString().hashCode() * 31 + direction.hashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(logoUrl)
        dest.writeString(currentPrice)
        writeChange(dest, currentPriceChange)
        writeChange(dest, monthPriceChange)
        writeChange(dest, yearPriceChange)
    }

    private fun writeChange(dest: Parcel, change: PriceChange?) {
        // A null change is written as a null value alone.
        dest.writeString(change?.value?.toString())
        if (change != null) dest.writeString(change.direction.name)
    }

    override fun equals(other: Any?): Boolean =
        other is ResearchStockMarketIndicator && name == other.name && logoUrl == other.logoUrl &&
            currentPrice == other.currentPrice && currentPriceChange == other.currentPriceChange &&
            monthPriceChange == other.monthPriceChange && yearPriceChange == other.yearPriceChange

    override fun hashCode(): Int = listOf(name, logoUrl, currentPrice, currentPriceChange, monthPriceChange, yearPriceChange).hashCode()

    companion object {
        private fun readChange(source: Parcel): PriceChange? =
            source.readString()?.let { value -> PriceChange(value, PriceChange.Direction.valueOf(source.readString()!!)) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ResearchStockMarketIndicator> {
            // Reads in writeToParcel's order.
            override fun createFromParcel(source: Parcel) = ResearchStockMarketIndicator(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                readChange(source),
                readChange(source),
                readChange(source),
            )

            override fun newArray(size: Int): Array<ResearchStockMarketIndicator?> = arrayOfNulls(size)
        }
    }
}
