/*
 * Describes a parcelable navigation target for the news fragment, carrying a nullable issuer id,
 * an ISIN, an instrument type and a type family. The two enums are stored by constant name and
 * restored with valueOf. The creator must therefore read the four strings in exactly the order
 * writeToParcel writes them.
 */
package inv.feature.instrument.news.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.feature.instrument.core.domain.model.InstrumentType
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily

data class InstrumentDetailNewsScreen(val instrumentIssuerId: String?, val instrumentIsin: String, val instrumentType: InstrumentType, val instrumentTypeFamily: InstrumentTypeFamily): FragmentScreen("inv.feature.instrument.news.presentation.InstrumentDetailNewsFragment") {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null issuer id is written as a null string and comes back as null, because the creator
        // reads this first string without !!.
        dest.writeString(instrumentIssuerId)
        dest.writeString(instrumentIsin)
        // Enums are written as their names, so renaming a constant makes valueOf throw
        // IllegalArgumentException when reading a parcel written under the old name.
        dest.writeString(instrumentType.name)
        dest.writeString(instrumentTypeFamily.name)
    }

    class InstrumentDetailNewsScreenCreator: Parcelable.Creator<InstrumentDetailNewsScreen> {
        override fun createFromParcel(source: Parcel): InstrumentDetailNewsScreen? {
            // Kotlin evaluates arguments left to right, which matches the write order of issuer
            // id, ISIN, type and family.
            return InstrumentDetailNewsScreen(source.readString(), source.readString()!!,
                InstrumentType.valueOf(source.readString()!!), InstrumentTypeFamily.valueOf(source.readString()!!))
        }

        override fun newArray(size: Int): Array<out InstrumentDetailNewsScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstrumentDetailNewsScreen> = InstrumentDetailNewsScreenCreator()
    }
}
