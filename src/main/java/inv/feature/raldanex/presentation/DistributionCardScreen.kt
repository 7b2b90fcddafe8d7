/*
 * Describes a navigation screen for the fragment class named in the superclass constructor,
 * carrying its five string arguments. Parcelable support writes them in a fixed order and the
 * CREATOR reads them back in that same order.
 */
package inv.feature.raldanex.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class DistributionCardScreen(
    val reference: String? = null,
    val couponId: String? = null,
    val agreement: String? = null,
    val isin: String,
    val from: String? = null,
) : FragmentScreen("inv.feature.corppayouts.presentation.DistributionCardFragment") {
    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel, or values would land in
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(reference)
        writeString(couponId)
        writeString(agreement)
        writeString(isin)
        writeString(from)
    }

    companion object CREATOR : Parcelable.Creator<DistributionCardScreen> {
        override fun createFromParcel(parcel: Parcel) = DistributionCardScreen(
            reference = parcel.readString(),
            couponId = parcel.readString(),
            agreement = parcel.readString(),
            isin = parcel.readString()!!,
            from = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<DistributionCardScreen>(size)
    }
}
