/*
 * Singleton navigation target, without arguments, for the fragment named in the FragmentScreen
 * constructor.
 */
package inv.feature.help.faq.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

object HelpFaqScreen : FragmentScreen("inv.feature.help.faq.impl.presentation.HelpFaqFragment") {

    override fun describeContents(): Int = 0

    /**
     * Writes one int, which createFromParcel reads and ignores before returning the object itself,
     * so a restored screen is the same instance.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<HelpFaqScreen> = object : Parcelable.Creator<HelpFaqScreen> {
        override fun createFromParcel(parcel: Parcel): HelpFaqScreen {
            parcel.readInt()
            return HelpFaqScreen
        }

        override fun newArray(size: Int): Array<HelpFaqScreen?> {
            return arrayOfNulls(size)
        }
    }
}
