package inv.feature.infoservice.research.api.model.presentation

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.melrano.investor.R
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
            UNCHANGED;

            /** The change's text colour: green for a rise, red for a fall, none when unchanged. */
            @ColorRes
            fun colorRes(): Int? = when (this) {
                UP -> R.color.ds_color_green_4
                DOWN -> R.color.ds_color_red_5
                UNCHANGED -> null
            }

            /** The arrow beside the change, none when unchanged. */
            @DrawableRes
            fun iconRes(): Int? = when (this) {
                UP -> R.drawable.ds_ic_24_arrow_up
                DOWN -> R.drawable.ds_ic_24_arrow_down
                UNCHANGED -> null
            }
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
