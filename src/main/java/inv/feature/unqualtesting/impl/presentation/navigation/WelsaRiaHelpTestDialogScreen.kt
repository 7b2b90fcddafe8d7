/*
 * Describes the help dialog that explains the testing procedure, pointing at
 * WelsaRiaHelpTestDialog and carrying its title and description. Both strings are parcelled title
 * first, then description.
 */
package inv.feature.unqualtesting.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaHelpTestDialog

/**
 * Экран диалога описания процедуры тестирования
 * @param title Заголовок диалога
 * @param description Описание процедуры тестирования
 */
internal data class WelsaRiaHelpTestDialogScreen constructor(
    val title: String,
    val description: String
) : FragmentDialog(WelsaRiaHelpTestDialog::class) {

    companion object CREATOR : Parcelable.Creator<WelsaRiaHelpTestDialogScreen> {
        override fun createFromParcel(parcel: Parcel): WelsaRiaHelpTestDialogScreen {
            return WelsaRiaHelpTestDialogScreen(parcel)
        }

        override fun newArray(size: Int): Array<WelsaRiaHelpTestDialogScreen?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both reads are strings, so order alone keeps title and description apart; a null in the
     * parcel throws on the non-null assertion.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }
}
