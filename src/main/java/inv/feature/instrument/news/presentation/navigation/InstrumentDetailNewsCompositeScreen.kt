/*
 * Describes a navigation target that opens the fragment named in the FragmentScreen constructor
 * and carries an issuer id and an ISIN. writeToParcel and the nested creator must agree on field
 * order: both write and read the issuer id first and the ISIN second. CREATOR is exposed as a
 * static field through @JvmField, which is where the Parcelable mechanism looks for the creator.
 */
package inv.feature.instrument.news.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class InstrumentDetailNewsCompositeScreen(val instrumentIssuerId: String, val instrumentIsin: String): FragmentScreen("inv.feature.instrument.news.presentation.InstrumentDetailNewsCompositeFragment") {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(instrumentIssuerId)
        dest.writeString(instrumentIsin)
    }

    class InstrumentDetailNewsCompositeScreenCreator: Parcelable.Creator<InstrumentDetailNewsCompositeScreen> {
        override fun createFromParcel(source: Parcel): InstrumentDetailNewsCompositeScreen? {
            // readString()!! throws if a null string was stored, but writeToParcel writes only the
            // two non-null properties, so a parcel it produced reads back both values.
            return InstrumentDetailNewsCompositeScreen(
                instrumentIssuerId = source.readString()!!,
                instrumentIsin = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out InstrumentDetailNewsCompositeScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstrumentDetailNewsCompositeScreen> = InstrumentDetailNewsCompositeScreenCreator()
    }
}
