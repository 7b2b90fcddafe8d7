/*
 * A singleton screen that leads to the subscriptions list fragment and is made parcelable.
 */
package inv.feature.subscription.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.subscription.impl.presentation.fragment.SubscriptionsListFragment

object SubscriptionsListScreen :
    FragmentScreen(SubscriptionsListFragment::class),
    Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<SubscriptionsListScreen> = object : Parcelable.Creator<SubscriptionsListScreen> {
        override fun createFromParcel(parcel: Parcel): SubscriptionsListScreen {
            // The marker integer written by writeToParcel is read and discarded to keep the parcel
            // position in step, and the same singleton is returned, so a restored screen is this
            // exact object.
            parcel.readInt()
            return SubscriptionsListScreen
        }

        override fun newArray(size: Int): Array<SubscriptionsListScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
