/*
 * Describes the navigation target that opens BuybackParticipateFragment and round-trips its
 * ParticipateParams through a Parcel. The parcel holds only the params, read back by CREATOR.
 */
package inv.feature.corpactionsbuybacks.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateFragment
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateParams

data class BuybackParticipateScreen(
    val participateParams: ParticipateParams,
    ) : FragmentScreen(
    fragmentClass = BuybackParticipateFragment::class
                      ) {

    // region Parcelable

    override fun describeContents(): Int {
        // Zero because nothing parcelled here is a file descriptor.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The params are the only content, and their layout must match what createFromParcel
        // reads.
        participateParams.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BuybackParticipateScreen> {
        override fun createFromParcel(parcel: Parcel): BuybackParticipateScreen {
            // The params are read first because nothing was written before them.
            return BuybackParticipateScreen(ParticipateParams.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BuybackParticipateScreen?> {
            return arrayOfNulls(size)
        }
    }

    // endregion
}
