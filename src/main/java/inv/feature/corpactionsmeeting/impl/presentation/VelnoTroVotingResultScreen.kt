/*
 * Describes the voting result screen as a parcelable navigation target for
 * VelnoTroVotingResultFragment, holding only whether the vote succeeded. The flag is stored as an
 * int in the parcel, and equality and hashing depend on it alone.
 */
package inv.feature.corpactionsmeeting.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsmeeting.impl.presentation.result.VelnoTroVotingResultFragment

/**
 * Screen with result of CU voting succession
 */
class VelnoTroVotingResultScreen(
	val isSuccess: Boolean
) : FragmentScreen(VelnoTroVotingResultFragment::class) {

	override fun describeContents() = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is VelnoTroVotingResultScreen
			&& isSuccess == other.isSuccess
	}

	/**
	 * Only two hashes are possible, 1 for success and 0 otherwise, matching equals on isSuccess.
	 */
	override fun hashCode() = if (isSuccess) 1 else 0
	override fun toString() = "VelnoTroVotingResultScreen(isSuccess=$isSuccess)"

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The flag is encoded as 1 or 0, and createFromParcel treats any nonzero int as true.
		parcel.writeInt(if (isSuccess) 1 else 0)
	}

	@Suppress("CREATOR_MISSING_ON_PARCELABLE")
	companion object CREATOR : Parcelable.Creator<VelnoTroVotingResultScreen> {

		override fun createFromParcel(parcel: Parcel): VelnoTroVotingResultScreen {
			return VelnoTroVotingResultScreen(parcel.readInt() != 0)
		}

		override fun newArray(size: Int) = arrayOfNulls<VelnoTroVotingResultScreen?>(size)
	}
}
