/*
 * Holds the names and identifiers of one financial indicator and writes them to a Parcel as six
 * strings in declaration order, with the source enum stored by its name. createFromParcel reads
 * them back in that same order.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.model

import android.os.Parcel
import android.os.Parcelable
import inv.feature.infoservice.finindicators.api.domain.model.FinancialIndicatorSource

internal data class RalveRelInfo(
    val sectionName: String,
    val indicatorName: String,
    val systemName: String,
    val source: FinancialIndicatorSource,
    val isin: String,
    val ticker: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionName)
        parcel.writeString(indicatorName)
        parcel.writeString(systemName)
        // Stored as the constant name, so valueOf on the read side throws IllegalArgumentException
        // if the name matches no current constant.
        parcel.writeString(source.name)
        parcel.writeString(isin)
        parcel.writeString(ticker)
    }

    companion object CREATOR : Parcelable.Creator<RalveRelInfo> {
        override fun createFromParcel(parcel: Parcel): RalveRelInfo {
            return RalveRelInfo(
                sectionName = parcel.readString()!!,
                indicatorName = parcel.readString()!!,
                systemName = parcel.readString()!!,
                source = FinancialIndicatorSource.valueOf(parcel.readString()!!),
                isin = parcel.readString()!!,
                ticker = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<out RalveRelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
