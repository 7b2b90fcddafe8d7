package popup

import android.view.View
import androidx.fragment.app.Fragment
import ru.melrano.sberinvestor.NavHostActivity

/**
 * Hides the hosting NavHostActivity's popup alert when the alert shown is the one under [tag]; any
 * other alert stays. A fragment hosted by another activity hides nothing.
 */
fun Fragment.hidePopupAlert(tag: String) {
    val alert = (activity as? NavHostActivity)?.binding?.popupAlert ?: return
    if (alert.tag == tag) {
        alert.visibility = View.GONE
    }
}
