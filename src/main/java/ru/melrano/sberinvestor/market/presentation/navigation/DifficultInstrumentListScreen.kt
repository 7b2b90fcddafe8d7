/*
 * Describes the screen that lists difficult instruments, optionally tied to a survey. Its three
 * values are written as strings in declaration order.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.feature.market.search.api.domain.model.SelectionMode


data class DifficultInstrumentListScreen(
    val surveyCode: String? = null,
    val surveyTitle: String? = null,
    val selectionMode: SelectionMode = SelectionMode.OPEN_DETAILS
) : FragmentScreen("ru.melrano.sberinvestor.market.view.difficult.DifficultInstrumentListFragment") {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(surveyCode)
            writeString(surveyTitle)
            // The enum is stored by its name, so renaming a SelectionMode constant makes older
            // parcels fail in valueOf.
            writeString(selectionMode.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DifficultInstrumentListScreen> =
            object : Parcelable.Creator<DifficultInstrumentListScreen> {
                // Reads follow the write order: survey code, survey title, then selection mode.
                // The two survey strings may come back null, but the mode's String cast throws if
                // that slot holds null.
                override fun createFromParcel(parcel: Parcel): DifficultInstrumentListScreen =
                    DifficultInstrumentListScreen(
                        parcel.readString(),
                        parcel.readString(),
                        SelectionMode.valueOf(parcel.readString() as String)
                    )

                override fun newArray(size: Int): Array<DifficultInstrumentListScreen?> = arrayOfNulls(size)
            }
    }
}
