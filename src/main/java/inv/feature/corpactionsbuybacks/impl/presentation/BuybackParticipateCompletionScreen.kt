/*
 * Describes the navigation target that opens BuybackParticipateCompletionFragment and carries its
 * ParticipateCompletionParams across a Parcel. Only the params are written, and CREATOR rebuilds
 * the screen by reading them back.
 */
package inv.feature.corpactionsbuybacks.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateCompletionFragment
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateCompletionParams

data class BuybackParticipateCompletionScreen(
    val params: ParticipateCompletionParams,
    ) : FragmentScreen(
    fragmentClass = BuybackParticipateCompletionFragment::class
                       ) {

    // region Parcelable

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The params are the whole parcelled state, so createFromParcel must read exactly what is
        // written here.
        params.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BuybackParticipateCompletionScreen> {
        override fun createFromParcel(parcel: Parcel): BuybackParticipateCompletionScreen {
            // This mirrors writeToParcel, which wrote nothing before the params.
            return BuybackParticipateCompletionScreen(ParticipateCompletionParams.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BuybackParticipateCompletionScreen?> {
            return arrayOfNulls(size)
        }
    }
    // endregion
}
