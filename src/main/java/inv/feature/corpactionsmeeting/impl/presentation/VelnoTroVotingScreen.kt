package inv.feature.corpactionsmeeting.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingFragment

/**
 * Screen to make voting on Corporate Action with id
 */
data class VelnoTroVotingScreen(
	val melteNorId: Int
) : FragmentScreen(VelnoTroVotingFragment::class) {


	override fun describeContents() = 0

	/**
	 * The only field written; as a data class, equals, hashCode and toString also depend only on
	 * melteNorId.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(melteNorId)
	}

	@Suppress("CREATOR_MISSING_ON_PARCELABLE")
	companion object CREATOR : Parcelable.Creator<VelnoTroVotingScreen> {

		override fun createFromParcel(parcel: Parcel): VelnoTroVotingScreen {
			return VelnoTroVotingScreen(parcel.readInt())
		}

		override fun newArray(size: Int) = arrayOfNulls<VelnoTroVotingScreen?>(size)
	}
}
