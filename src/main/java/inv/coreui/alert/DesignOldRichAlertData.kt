package inv.coreui.alert

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import kotlinx.parcelize.Parcelize
import ru.melrano.investor.R

/**
 * What DesignOldRichAlertDialogFragment shows: an illustration, a title, a message and its
 * buttons in order. A null resource leaves that part empty.
 */
@Parcelize
data class DesignOldRichAlertData(
    @DrawableRes val illustrationRes: Int? = null,
    @StringRes val titleRes: Int? = null,
    @StringRes val messageRes: Int? = null,
    val maxTitleLines: Int = 2,
    val cancelOnTouchOutside: Boolean = true,
    val dismissAction: DesignOldAlertAction? = null,
    val buttons: MutableList<Buttons> = mutableListOf(),
    val messageStyle: Int? = null,
) : Parcelable {

    /**
     * The selections' form: textRes is the message, imageRes the illustration and textStyle the
     * message's typeface style (android.graphics.Typeface.BOLD and the like).
     */
    constructor(
        @StringRes titleRes: Int?,
        @StringRes textRes: Int?,
        @DrawableRes imageRes: Int?,
        buttons: MutableList<Buttons>,
        textStyle: Int? = null,
    ) : this(illustrationRes = imageRes, titleRes = titleRes, messageRes = textRes, buttons = buttons, messageStyle = textStyle)

    /**
     * A button's view id and style; the caller sets its text and its action.
     */
    enum class Buttons(@IdRes val id: Int, @StyleRes val style: Int) {
        POSITIVE(R.id.ds_rich_alert_positive_button, R.style.Widget_DS_Button_Brand),
        NEGATIVE(R.id.ds_rich_alert_negative_button, R.style.Widget_DS_Button_Borderless_Brand),
        NEUTRAL(R.id.ds_rich_alert_neutral_button, R.style.Widget_DS_Button_Borderless_Brand);

        @StringRes
        var textRes: Int = 0
        var action: DesignOldAlertAction? = null
    }
}
