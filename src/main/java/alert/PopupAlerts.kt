package alert

import androidx.fragment.app.Fragment
import app.resource2.PopupAlertConfig
import ru.melrano.sberinvestor.NavHostActivity

/**
 * Shows the popup alert of the hosting NavHostActivity with the config's texts and icon. A fragment
 * hosted by another activity shows nothing.
 */
fun Fragment.showPopupAlert(config: PopupAlertConfig) {
    (activity as? NavHostActivity)?.showPopupAlert(config)
}
