/*
 * A parcelable screen key for the fragment named in the constructor that carries no state. Only
 * one instance exists, and unparcelling always returns it.
 */
package inv.feature.beta.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

internal class BetaAgreementScreen private constructor() : FragmentScreen("inv.feature.beta.impl.presentation.BetaAgreementFragment") {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This placeholder int must stay paired with the readInt in createFromParcel, or the
        // parcel cursor drifts.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class BetaAgreementScreenCreator : Parcelable.Creator<BetaAgreementScreen> {

        override fun createFromParcel(source: Parcel): BetaAgreementScreen = source.run {
            readInt()
            // Returning the shared instance keeps identity checks working after the key is
            // restored.
            return BetaAgreementScreen.instance
        }

        override fun newArray(size: Int): Array<BetaAgreementScreen?> = arrayOfNulls(size)
    }

    companion object {

        val instance = BetaAgreementScreen()

        @JvmField
        val CREATOR: Parcelable.Creator<BetaAgreementScreen> = BetaAgreementScreenCreator()
    }
}
