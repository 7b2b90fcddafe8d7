/*
 * Describes navigation to the participation fragment and carries the details and account info that
 * the fragment needs. It writes both values into a Parcel, and its CREATOR rebuilds the screen
 * from that Parcel.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.IboParticipationFragment

data class IboParticipationScreen(
    val details: IboDetailsModel,
    val accountInfo: IboAccountInfo
) : FragmentScreen(
    IboParticipationFragment::class
) {
    override fun describeContents(): Int = 0
    /**
     * The write order is the contract with createFromParcel. Details go first as a parcelable,
     * then accountInfo writes its own fields, so reordering either side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(details, flags)
        accountInfo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IboParticipationScreen> {
            // Reads in the same order as writeToParcel. The !! throws if the stored details come
            // back null.
            override fun createFromParcel(source: Parcel) = IboParticipationScreen(
                details = source.readParcelable(IboParticipationScreen::class.java.classLoader)!!,
                accountInfo = IboAccountInfo.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<IboParticipationScreen?> = arrayOfNulls(size)
        }
    }
}
