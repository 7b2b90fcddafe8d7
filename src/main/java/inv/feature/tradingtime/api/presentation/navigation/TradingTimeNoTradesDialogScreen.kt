/*
 * Describes the dialog that shows an optional time string, passing FragmentDialog the qualified
 * class name of the dialog it opens. Parceling is written by hand: writeToParcel stores the single
 * string and CREATOR rebuilds the screen from it. Equality, hashing and toString all depend only
 * on timeString.
 */
package inv.feature.tradingtime.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog

class TradingTimeNoTradesDialogScreen(
    val timeString: String? = null
) : FragmentDialog(
    "inv.feature.tradingtime.impl.presentation.TradingTimeNoTradesDialog"
) {
    override fun describeContents(): Int =
        0

    /**
     * Only timeString is written, and createFromParcel reads it back in the same order, so any new
     * field must be added to both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeString)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradingTimeNoTradesDialogScreen) return false

        if (timeString != other.timeString) return false

        return true
    }

    /**
     * A null timeString hashes to 0, which matches equals treating two null strings as equal.
     */
    override fun hashCode(): Int =
        timeString?.hashCode() ?: 0

    override fun toString(): String =
        "TradingTimeNoTradesDialogScreen(timeString=$timeString)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TradingTimeNoTradesDialogScreen> {
            override fun createFromParcel(parcel: Parcel) =
                TradingTimeNoTradesDialogScreen(
                    timeString = parcel.readString()
                )

            override fun newArray(size: Int): Array<TradingTimeNoTradesDialogScreen?> =
                arrayOfNulls(size)
        }
    }
}
