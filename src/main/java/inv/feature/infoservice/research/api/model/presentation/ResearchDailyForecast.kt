package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * Today's forecast of a daily review chapter: its value, where it goes, and what it is about.
 */
class ResearchDailyForecast(
    @JvmField val value: String,
    @JvmField val direction: Direction?,
    @JvmField val type: Type,
) : Parcelable {

    /** The icon follows the order: commodities first, then money. */
    enum class Type {
        OIL,
        MONEY,
        UNKNOWN;

        /**
         * The string that shows the forecast's value (its one argument): with [withType], one that
         * names what the forecast is about, as a row that shows no type icon needs.
         */
        /** What the forecast is about, as a card's title shows it. */
        @StringRes
        fun getTitleRes(): Int = when (this) {
            OIL -> R.string.research_forecast_title_oil
            else -> R.string.research_forecast_title_money
        }

        @StringRes
        fun textResId(withType: Boolean): Int = when {
            !withType -> R.string.research_forecast_value
            this == OIL -> R.string.research_forecast_oil
            this == MONEY -> R.string.research_forecast_money
            else -> R.string.research_forecast_value
        }
    }

    enum class Direction(@DrawableRes val iconRes: Int) {
        UP(R.drawable.ds_ic_24_arrow_up),
        DOWN(R.drawable.ds_ic_24_arrow_down),
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(direction?.name)
        dest.writeString(type.name)
    }

    override fun equals(other: Any?): Boolean =
        other is ResearchDailyForecast && value == other.value && direction == other.direction && type == other.type

    override fun hashCode(): Int = (value.hashCode() * 31 + (direction?.hashCode() ?: 0)) * 31 + type.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResearchDailyForecast> {
            // Reads in writeToParcel's order: value, direction (or null), type.
            override fun createFromParcel(source: Parcel) = ResearchDailyForecast(
                source.readString()!!,
                source.readString()?.let { Direction.valueOf(it) },
                Type.valueOf(source.readString()!!),
            )

            override fun newArray(size: Int): Array<ResearchDailyForecast?> = arrayOfNulls(size)
        }
    }
}
