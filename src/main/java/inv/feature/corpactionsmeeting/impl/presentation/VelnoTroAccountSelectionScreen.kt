/*
 * Describes the account-selection screen as a parcelable navigation target for
 * MelteNorAccountSelectionFragment, identified only by melteNorId. That single int is the whole
 * parcel state, and createFromParcel rebuilds the screen from it.
 */
package inv.feature.corpactionsmeeting.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsmeeting.impl.presentation.accounts.MelteNorAccountSelectionFragment

/**
 * Screen to select trading accounts to execute corporate action
 */
class VelnoTroAccountSelectionScreen(
	val melteNorId: Int
) : FragmentScreen(MelteNorAccountSelectionFragment::class) {

	override fun describeContents() = 0

	/**
	 * Equality depends only on melteNorId, so two screens for the same action compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is VelnoTroAccountSelectionScreen
			&& melteNorId == other.melteNorId

	}

	/**
	 * Hashes the id alone, so screens that are equal by melteNorId also hash equally.
	 */
	override fun hashCode() = melteNorId.hashCode()

	override fun toString() = "VelnoTroAccountSelectionScreen(melteNorId=$melteNorId)"

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The id is the only field written, so createFromParcel must read exactly one int back.
		parcel.writeInt(melteNorId)
	}

	@Suppress("CREATOR_MISSING_ON_PARCELABLE")
	companion object CREATOR : Parcelable.Creator<VelnoTroAccountSelectionScreen> {

		override fun createFromParcel(parcel: Parcel): VelnoTroAccountSelectionScreen {

			return VelnoTroAccountSelectionScreen(parcel.readInt())
		}

		override fun newArray(size: Int) = arrayOfNulls<VelnoTroAccountSelectionScreen?>(size)
	}
}
