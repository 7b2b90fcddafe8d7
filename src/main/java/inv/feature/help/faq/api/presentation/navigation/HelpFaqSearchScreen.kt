package inv.feature.help.faq.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

/**
 * Argument-free singleton screen that points navigation at the fragment class named in its
 * FragmentScreen constructor.
 */
object HelpFaqSearchScreen : FragmentScreen("inv.feature.help.faq.impl.presentation.HelpFaqSearchFragment") {

    override fun describeContents(): Int = 0

    /**
     * The single int written here is consumed and ignored on read, and the creator hands back this
     * same object rather than building a copy.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<HelpFaqSearchScreen> = object : Parcelable.Creator<HelpFaqSearchScreen> {
        override fun createFromParcel(parcel: Parcel): HelpFaqSearchScreen {
            parcel.readInt()
            return HelpFaqSearchScreen
        }

        override fun newArray(size: Int): Array<HelpFaqSearchScreen?> {
            return arrayOfNulls(size)
        }
    }
}
