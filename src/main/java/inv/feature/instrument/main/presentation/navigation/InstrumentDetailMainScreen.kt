/*
 * Describes a navigation target for InstrumentDetailMainFragment and carries the optional
 * instrument identifiers, the source and the payout-tab flag as a Parcelable. writeToParcel and
 * the creator's createFromParcel must handle the same five fields in the same order.
 */
package inv.feature.instrument.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment

data class InstrumentDetailMainScreen(
    val instrumentId: String? = null,
    val ticker: String? = null,
    val classCode: String? = null,
    /**
     * C какого источника пришли
     */
    val from: String? = null,
    /**
     * Признак, что при открытии экрана нужно переключиться на вкладку с выплатами
     */
    val shouldOpenPayoutTab: Boolean = false
) : FragmentScreen(fragmentClass = InstrumentDetailMainFragment::class) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instrumentId)
        dest.writeString(ticker)
        dest.writeString(classCode)
        dest.writeString(from)
        // The flag travels as an int: true writes 1, and on reading any non-zero value gives true.
        dest.writeInt(if (shouldOpenPayoutTab) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstrumentDetailMainScreen> = InstrumentDetailMainScreenCreator()
    }

    class InstrumentDetailMainScreenCreator : Parcelable.Creator<InstrumentDetailMainScreen> {
        override fun createFromParcel(`in`: Parcel): InstrumentDetailMainScreen {
            // Reads the fields in exactly the order they were written, so a null id, ticker, class
            // code or source comes back as null.
            return InstrumentDetailMainScreen(
                instrumentId = `in`.readString(),
                ticker = `in`.readString(),
                classCode = `in`.readString(),
                from = `in`.readString(),
                shouldOpenPayoutTab = `in`.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int) =
            arrayOfNulls<InstrumentDetailMainScreen?>(size)
    }
}
