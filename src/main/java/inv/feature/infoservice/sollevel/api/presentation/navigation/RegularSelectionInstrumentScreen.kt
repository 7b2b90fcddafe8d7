/*
 * Describes the regular selection instrument screen target and carries id, isin, ticker, classCode
 * and from across a Parcel. It uses the same field order as RegularNavigationInstrumentScreen but
 * names a different fragment class and gives from no default.
 */
package inv.feature.infoservice.sollevel.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class RegularSelectionInstrumentScreen(
    val id: String,
    val isin: String?,
    val ticker: String,
    val classCode: String,
    val from: String?
) : FragmentScreen(
    fragmentName = "inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionInstrumentFragment"
) {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RegularSelectionInstrumentScreen> {
            // Reads in the exact order writeToParcel writes. id, ticker and classCode are asserted
            // non-null with !!, so a missing value throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): RegularSelectionInstrumentScreen {
                return RegularSelectionInstrumentScreen(
                    id = parcel.readString()!!,
                    isin = parcel.readString(),
                    ticker = parcel.readString()!!,
                    classCode = parcel.readString()!!,
                    from = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RegularSelectionInstrumentScreen?> {
                return arrayOfNulls(size)
            }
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
