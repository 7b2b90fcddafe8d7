/*
 * Describes a screen whose fragment is named by a fully qualified class name string passed to
 * FragmentScreen, and carries five instrument arguments across a Parcel. writeToParcel and
 * createFromParcel must visit the fields in one order (id, isin, ticker, classCode, from), because
 * a Parcel is read back by position.
 */
package inv.feature.infoservice.sollevel.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class RegularNavigationInstrumentScreen(
    val id: String,
    val isin: String? = null,
    val ticker: String,
    val classCode: String,
    val from: String? = "origin"
) : FragmentScreen(
    "inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularNavigationInstrumentFragment"
) {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RegularNavigationInstrumentScreen> {

            override fun createFromParcel(parcel: Parcel) = RegularNavigationInstrumentScreen(
                id = parcel.readString()!!,
                isin = parcel.readString(),
                ticker = parcel.readString()!!,
                classCode = parcel.readString()!!,
                from = parcel.readString()
            )

            override fun newArray(size: Int): Array<RegularNavigationInstrumentScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(isin)
        dest.writeString(ticker)
        dest.writeString(classCode)
        dest.writeString(from)
    }
}
