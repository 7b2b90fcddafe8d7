/*
 * Describes navigation to the subscription fragment with its creation parameters, and makes the
 * screen parcelable so it can be saved and restored; the parcel holds only those parameters,
 * written and read in one matching step.
 */
package inv.feature.subscription.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.subscription.api.presentation.model.CreateSubscriptionParams
import inv.feature.subscription.impl.presentation.fragment.SubscriptionFragment

data class SubscriptionScreen(
    val createSubscriptionParams: CreateSubscriptionParams
) : FragmentScreen(SubscriptionFragment::class), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(createSubscriptionParams, flags)
    }

    /**
     * Android finds this companion by its CREATOR name when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionScreen> {
        override fun createFromParcel(parcel: Parcel): SubscriptionScreen {
            // The non-null assertion throws if the parcel holds null for the parameters.
            return SubscriptionScreen(
                parcel.readParcelable<CreateSubscriptionParams>(
                    SubscriptionScreen::class.java.classLoader
                )!!
            )
        }

        override fun newArray(size: Int): Array<SubscriptionScreen?> {
            return arrayOfNulls(size)
        }
    }
}
