/*
 * Describes the exit-confirmation dialog for a test: it names WelsaRiaExitTestDialog as the target
 * and carries the code, title, question text and question number. The four values go into a parcel
 * in declaration order, and the private constructor reads them back in that same order.
 */
package inv.feature.unqualtesting.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaExitTestDialog

/**
 * Экран диалога подтверждения выхода из теста
 * @param code Код тестирования
 * @param title Заголовок диалога
 * @param question Текст вопроса
 * @param questionPosition Номер вопроса
 */
data class WelsaRiaExitTestDialogScreen constructor(
    val code: String,
    val title: String,
    val question: String,
    val questionPosition: Int
) : FragmentDialog(WelsaRiaExitTestDialog::class) {

    companion object CREATOR : Parcelable.Creator<WelsaRiaExitTestDialogScreen> {
        override fun createFromParcel(parcel: Parcel): WelsaRiaExitTestDialogScreen {
            return WelsaRiaExitTestDialogScreen(parcel)
        }

        override fun newArray(size: Int): Array<WelsaRiaExitTestDialogScreen?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Positional arguments follow the write order code, title, question, position; since the first
     * three are all strings, swapping any two would mix them up without an error.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(question)
        parcel.writeInt(questionPosition)
    }

    override fun describeContents(): Int {
        return 0
    }
}
