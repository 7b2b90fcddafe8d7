package app.notification.binding

import android.view.View
import androidx.annotation.DrawableRes

/**
 * Binds the part that every notification card shows: icon, title and message. The button rows
 * are hidden and the bottom spacing shown, so a recycled card starts without another card's
 * buttons; cells with buttons show their own row after this.
 */
fun CardDialogBinding.bindCard(@DrawableRes iconRes: Int, title: CharSequence, message: CharSequence) {
    imageView.setImageResource(iconRes)
    titleView.text = title
    messageView.text = message
    divider.visibility = View.GONE
    oneButtonContainer.visibility = View.GONE
    twoButtonsGroup.visibility = View.GONE
    twoLongButtonsGroup.visibility = View.GONE
    bottomSpace.visibility = View.VISIBLE
}
