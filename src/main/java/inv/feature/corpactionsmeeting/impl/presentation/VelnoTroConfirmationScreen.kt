package inv.feature.corpactionsmeeting.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsmeeting.impl.presentation.confirmation.VelnoTroConfirmationFragment

/**
 * Confirmation screen for corporate actions
 */
class VelnoTroConfirmationScreen private constructor() :
	FragmentScreen(VelnoTroConfirmationFragment::class) {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The screen carries no state; this placeholder int is what createFromParcel reads and
		// discards.
		parcel.writeInt(1)
	}

	companion object CREATOR : Parcelable.Creator<VelnoTroConfirmationScreen> {
		//region singleton
		//The screen is singleton by design.
		@JvmField
		val instance: VelnoTroConfirmationScreen = VelnoTroConfirmationScreen()
		//endregion

		override fun createFromParcel(parcel: Parcel): VelnoTroConfirmationScreen {
			parcel.readInt() //unused, but must be here on restoring Screen object, cause on writing we explicitly write some data int to parcel.
			// Restoring always yields the shared instance, so the default identity equals still
			// matches.
			return instance
		}

		override fun newArray(size: Int) = arrayOfNulls<VelnoTroConfirmationScreen?>(size)
	}
}
