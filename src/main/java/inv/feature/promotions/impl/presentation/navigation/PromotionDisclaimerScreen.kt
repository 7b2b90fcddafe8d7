/*
 * Navigation target that opens PromotionDisclaimerFragment and carries its three arguments through
 * a Parcel. writeToParcel and the private constructor use the same field order: type, from,
 * disclaimerKey.
 */
package inv.feature.promotions.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.promotions.impl.presentation.fragment.PromotionDisclaimerFragment

data class PromotionDisclaimerScreen(
    val type: String,
    val from: String,
    val disclaimerKey: String?
) : FragmentScreen(PromotionDisclaimerFragment::class), Parcelable {
    /**
     * A null read for type or from becomes an empty string, while disclaimerKey stays null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        writeString(from)
        writeString(disclaimerKey)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PromotionDisclaimerScreen> {
        override fun createFromParcel(parcel: Parcel) = PromotionDisclaimerScreen(parcel)
        override fun newArray(size: Int): Array<PromotionDisclaimerScreen?> = arrayOfNulls(size)
    }
}
