/*
 * Wraps either a dialog or a screen in one sealed navigation type, so callers can branch
 * exhaustively on the two cases. Each case is Parcelable. It writes its single wrapped value as a
 * nested Parcelable and reads it back using the class loader of its own class.
 */
package ru.melrano.sberinvestor.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.convey.screen.FragmentScreen

sealed class NavigationUnit {

    class Dialog(val dialog: FragmentDialog) : NavigationUnit(), Parcelable {

        /**
         * Returns 0 because no file descriptors are written, only one nested Parcelable.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(dialog, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Dialog> {
                // The !! makes reading throw a NullPointerException if the parcel yields null
                // instead of the wrapped dialog.
                override fun createFromParcel(parcel: Parcel) = Dialog(parcel.readParcelable(Dialog::class.java.classLoader)!!)
                override fun newArray(size: Int): Array<Dialog?> = arrayOfNulls(size)
            }
        }
    }

    class Screen(val screen: FragmentScreen) : NavigationUnit(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(screen, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Screen> {
                override fun createFromParcel(source: Parcel) = Screen(source.readParcelable(Screen::class.java.classLoader)!!)
                override fun newArray(size: Int) = arrayOfNulls<Screen>(size)
            }
        }
    }
}
