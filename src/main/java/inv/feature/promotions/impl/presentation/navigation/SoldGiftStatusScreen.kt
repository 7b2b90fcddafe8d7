/*
 * Navigation target for SoldGiftStatusFragment that carries a single SoldGiftStatusVO. Parcelling
 * is handed to the VO, so the screen writes no bytes of its own around it.
 */
package inv.feature.promotions.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.promotions.impl.presentation.fragment.SoldGiftStatusFragment
import inv.feature.promotions.impl.presentation.model.SoldGiftStatusVO

data class SoldGiftStatusScreen(
    val soldGiftStatus: SoldGiftStatusVO
) : FragmentScreen(SoldGiftStatusFragment::class), Parcelable {
    /**
     * Reads the VO fields straight from the parcel, which matches writeToParcel because that
     * writes the VO fields without any wrapper.
     */
    private constructor(inParcel: Parcel) : this(
        SoldGiftStatusVO
            .CREATOR
            .createFromParcel(inParcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        soldGiftStatus.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SoldGiftStatusScreen> {
        override fun createFromParcel(parcel: Parcel) = SoldGiftStatusScreen(parcel)

        override fun newArray(size: Int): Array<SoldGiftStatusScreen?> = arrayOfNulls(size)
    }
}
