/*
 * Navigation target for the SmsConfirmationFragment class carrying ouid, attemptsRemaining,
 * smsLifetime and nonce. Fields are written as string, int, int, string, and createFromParcel
 * reads them in exactly that order. Swapping the two ints on one side would silently exchange
 * attemptsRemaining and smsLifetime. A null string read makes the !! throw.
 */
package inv.feature.auth.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class SmsConfirmationScreen(
    val ouid: String,
    val attemptsRemaining: Int,
    val smsLifetime: Int,
    val nonce: String
) : FragmentScreen("inv.feature.auth.main.presentation.fragment.SmsConfirmationFragment"), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ouid)
        parcel.writeInt(attemptsRemaining)
        parcel.writeInt(smsLifetime)
        parcel.writeString(nonce)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SmsConfirmationScreen> {
        override fun createFromParcel(parcel: Parcel) =
            SmsConfirmationScreen(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<SmsConfirmationScreen>(size)
    }
}
