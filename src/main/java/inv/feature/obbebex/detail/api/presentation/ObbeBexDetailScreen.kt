/*
 * Describes a fragment destination with an optional agreement and parcels it by hand as one
 * nullable string, which the CREATOR field exposes so Android can rebuild the screen.
 */
package inv.feature.obbebex.detail.api.presentation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class ObbeBexDetailScreen(
    val agreement: String? = null
): FragmentScreen(
    "inv.feature.margintrade.detail.impl.presentation.detail.ObbeBexDetailFragment"
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObbeBexDetailScreen> = ScreenCreator()
    }

    class ScreenCreator : Parcelable.Creator<ObbeBexDetailScreen> {
        override fun newArray(size: Int): Array<ObbeBexDetailScreen?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): ObbeBexDetailScreen {
            // There is no `!!` here, so a null agreement written to the parcel comes back as null.
            return ObbeBexDetailScreen(
                agreement = parcel.readString(),
            )
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreement)
    }

    override fun describeContents(): Int = 0
}
